/*
 * Path-backed ImageSource. AbstractFileSource.open() opens this path, and getPath() returns it
 * unchanged.
 */
package image.compress;

public final class FilePathSource extends AbstractFileSource
{
	public final String path;

	public FilePathSource(String pathName)
	{
		path = pathName;
	}

	@Override
	public final String getPath()
	{
		return path;
	}
}
