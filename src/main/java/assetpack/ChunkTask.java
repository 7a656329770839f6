package assetpack;

/**
 * Extracts a downloaded chunk of a pack; run by the extractor loop's chunkHandler.
 */
public final class ChunkTask extends ExtractionTask {
    /**
     * This only carries the session id; chunkHandler does the work.
     */
    public ChunkTask(int sessionId) {
        super(sessionId);
    }
}
