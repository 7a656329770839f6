package map;

/**
 * Turns data of type T into a V that a fetcher can take.
 */
public interface Mapper<T, V> {
   /**
    * Tells whether this mapper can take the given data.
    */
   boolean handles(T data);

   V map(T data);
}
