package assetpack;

/**
 * A step of extracting an asset pack, for the session sessionId.
 */
public class ExtractionTask {
    /**
     * Final, so a task stays tied to one session.
     */
    public final int sessionId;

    public ExtractionTask(int sessionId) {
        this.sessionId = sessionId;
    }
}
