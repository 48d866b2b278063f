/*
 * Wraps an output stream in a GZIPOutputStream, which can fail with IOException.
 */
package compression;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public interface GzipStreamWrapper {
  GZIPOutputStream wrap(OutputStream outputStream) throws IOException;
}
