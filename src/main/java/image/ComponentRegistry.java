package image;

import android.util.Pair;

import java.util.List;

import decode.Decoder;

/**
 * The image pipeline's components in priority order. mappers and fetchers pair each component
 * with the class of data it takes.
 */
public final class ComponentRegistry {
   /**
    * Each Pair holds a component and the data class it takes; earlier entries take priority.
    */
   public final List<Pair> mappers;
   public final List<Pair> fetchers;
   public final List<Decoder> decoders;

   public ComponentRegistry(List<Pair> mappers, List<Pair> fetchers, List<Decoder> decoders) {
      this.mappers = mappers;
      this.fetchers = fetchers;
      this.decoders = decoders;
   }
}
