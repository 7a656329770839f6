package fetch;

/**
 * Fetches data of type T; handles tells whether it can fetch this value.
 */
public interface Fetcher<T> {
   /**
    * Returns false to leave the value to the next fetcher in priority order.
    */
   boolean handles(T data);
}
