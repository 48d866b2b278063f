/*
 * Supplies a GzipStreamWrapper for CompressorRegistry to discover through ServiceLoader.
 */
package compression;

public interface CompressorProvider {
  GzipStreamWrapper provide();
}
