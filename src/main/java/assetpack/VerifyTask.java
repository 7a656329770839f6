package assetpack;

/**
 * Verifies an extracted pack; run by the extractor loop's verifyHandler.
 */
public final class VerifyTask extends ExtractionTask {
    /**
     * This only carries the session id; verifyHandler does the work.
     */
    public VerifyTask(int sessionId) {
        super(sessionId);
    }
}
