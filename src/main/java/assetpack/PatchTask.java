package assetpack;

/**
 * Patches a pack; run by the extractor loop's patchHandler.
 */
public final class PatchTask extends ExtractionTask {
    /**
     * This only carries the session id; patchHandler does the work.
     */
    public PatchTask(int sessionId) {
        super(sessionId);
    }
}
