/*
 * Input consumed by ImageCompressor: a path plus a FileInputStream that can be reopened for each
 * read.
 */
package image.compress;

import java.io.FileInputStream;
import java.io.IOException;

public interface ImageSource
{
	String getPath();
	void close();
	FileInputStream open() throws IOException;
}
