/*
 * Stateless GzipStreamWrapper whose shared INSTANCE wraps any output stream in a new
 * GZIPOutputStream, so data written through the result is gzip-compressed.
 */
package compression;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compressor specifically for GZIP compression.
 */
public final class GzipCompressor implements GzipStreamWrapper {

  public static final GzipCompressor INSTANCE = new GzipCompressor();

  @Override
  public final GZIPOutputStream wrap(OutputStream outputStream) throws IOException {
    // Each call makes a fresh stream, and its constructor writes the gzip header to the target at
    // once, which can throw IOException.
    return new GZIPOutputStream(outputStream);
  }
}
