package assetpack;

/**
 * Merges a pack's slices; run by the extractor loop's mergeHandler.
 */
public final class MergeTask extends ExtractionTask {
    /**
     * This only carries the session id; mergeHandler does the work.
     */
    public MergeTask(int sessionId) {
        super(sessionId);
    }
}
