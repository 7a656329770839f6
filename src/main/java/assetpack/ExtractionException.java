package assetpack;

/**
 * The next extraction task could not be made; sessionId is the session it belongs to, or
 * negative for none.
 */
public class ExtractionException extends RuntimeException {
    public final int sessionId;

    /**
     * Pass a negative sessionId when no session is involved.
     */
    public ExtractionException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
