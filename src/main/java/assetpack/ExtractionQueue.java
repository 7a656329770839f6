package assetpack;

/**
 * Gives the extractor loop its next task: null when there is none, an ExtractionException when
 * the next one cannot be made.
 */
public interface ExtractionQueue {
    /**
     * Returns null when the queue is empty, so check for null before dispatching.
     */
    ExtractionTask next();
}
