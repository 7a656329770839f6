package assetpack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import common.Logger;
import common.Provider;

/**
 * What the extractor loop (CallbackTask kind 8) runs with: its task queue, a handler for each
 * task type, the session state failures are marked in, and looping, true while a loop runs.
 * handleError keeps the last error of each session.
 */
public final class ExtractorLoop {
    public static final Logger logger = new Logger("ExtractorLoop");

    /**
     * Atomic, so every thread sees the same running flag without taking a lock.
     */
    public final AtomicBoolean looping = new AtomicBoolean(false);
    /**
     * Keyed by session id and written only through handleError, under this object's monitor.
     */
    public final Map<Integer, Exception> errors = new HashMap<>();
    public final ExtractionQueue taskQueue;
    /**
     * A Provider, so the session state is fetched through get() when it is needed rather than held
     * from construction.
     */
    public final Provider<SessionState> sessionState;
    public final ExtractionHandler<ChunkTask> chunkHandler;
    public final ExtractionHandler<VerifyTask> verifyHandler;
    public final ExtractionHandler<PatchTask> patchHandler;
    public final ExtractionHandler<MergeTask> mergeHandler;
    public final ExtractionHandler<CleanupTask> cleanupHandler;

    public ExtractorLoop(ExtractionQueue taskQueue, Provider<SessionState> sessionState,
            ExtractionHandler<ChunkTask> chunkHandler, ExtractionHandler<VerifyTask> verifyHandler,
            ExtractionHandler<PatchTask> patchHandler, ExtractionHandler<MergeTask> mergeHandler,
            ExtractionHandler<CleanupTask> cleanupHandler) {
        this.taskQueue = taskQueue;
        this.sessionState = sessionState;
        this.chunkHandler = chunkHandler;
        this.verifyHandler = verifyHandler;
        this.patchHandler = patchHandler;
        this.mergeHandler = mergeHandler;
        this.cleanupHandler = cleanupHandler;
    }

    /**
     * Only the latest error of each session is kept: a second call with the same id replaces the
     * first.
     */
    public synchronized void handleError(int sessionId, Exception error) {
        errors.put(sessionId, error);
    }
}
