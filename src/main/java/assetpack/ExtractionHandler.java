package assetpack;

/**
 * Runs one kind of extraction task.
 */
public interface ExtractionHandler<T extends ExtractionTask> {
    /**
     * Called only with tasks of type T: one handler for each task class.
     */
    void handle(T task);
}
