package assetpack;

/**
 * Removes what a session no longer needs; run by the extractor loop's cleanupHandler.
 */
public final class CleanupTask extends ExtractionTask {
    /**
     * This only carries the session id; cleanupHandler does the work.
     */
    public CleanupTask(int sessionId) {
        super(sessionId);
    }
}
