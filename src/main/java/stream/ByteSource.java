package stream;

/**
 * A readable source of bytes, as handed to a decoder.
 */
public interface ByteSource {
}
