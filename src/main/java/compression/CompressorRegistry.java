/*
 * Builds a static map from compression name to stream wrapper once, when the class initializes. It
 * loads every CompressorProvider through ServiceLoader with this class's loader, and it finishes
 * with a single "gzip" entry.
 */
package compression;

import java.util.HashMap;
import java.util.Objects;
import java.util.ServiceLoader;

public final class CompressorRegistry {

  public static final HashMap<String, GzipStreamWrapper> registry;

  static {
    // Providers found through ServiceLoader are registered first, then replaced by the built-in gzip compressor.
    HashMap<String, GzipStreamWrapper> mutableRegistry =
        new HashMap<String, GzipStreamWrapper>();
    for (CompressorProvider provider :
        ServiceLoader.load(
            CompressorProvider.class, CompressorRegistry.class.getClassLoader())) {
      GzipStreamWrapper compressor = provider.provide();
      // A provider that returns null throws NullPointerException while the class initializes, and
      // the class then fails to load.
      Objects.requireNonNull(compressor);
      // Every provider writes under the same "gzip" key, so each one overwrites the one before it.
      mutableRegistry.put("gzip", compressor);
    }
    mutableRegistry.put("gzip", GzipCompressor.INSTANCE);
    registry = mutableRegistry;
  }
}
