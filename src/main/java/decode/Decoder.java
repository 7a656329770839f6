package decode;

import stream.ByteSource;

/**
 * Decodes image data; handles tells whether it can read source with the given MIME type.
 */
public interface Decoder {
   /**
    * True when this decoder can read source; the registry asks its decoders in priority order.
    */
   boolean handles(ByteSource source, String mimeType);
}
