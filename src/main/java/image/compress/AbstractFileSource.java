/*
 * Keeps at most one open FileInputStream. open() first closes any earlier stream and then opens
 * the FilePathSource path, so the subclass must be FilePathSource. close() ignores IOException and
 * clears the field.
 */
package image.compress;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class AbstractFileSource implements ImageSource
{
	public FileInputStream stream;

	@Override
	public final void close()
	{
		if(stream != null)
		{
			try
			{
				stream.close();
			}
			catch(IOException ignored)
			{
			}
			finally
			{
				stream = null;
			}
		}
	}

	@Override
	public final FileInputStream open() throws IOException
	{
		close();
		return (stream = new FileInputStream(((FilePathSource)this).path));
	}
}
