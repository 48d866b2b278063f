/*
 * Single-instance enum holding the three-byte header that ImageCompressor compares with a file's
 * first bytes. It also has static helpers that read an unsigned integer of up to 4 bytes in either
 * byte order and read a whole stream into an array.
 */
package image.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public enum JpegUtils
{
	SINGLE;

	public final byte[] jpegSoiMarker = new byte[]{(byte)255,(byte)-40,(byte)255};

	public static int readBytesAsInt(final byte[] exifBytes, int position, final int numBytes, final boolean littleEndian)
	{
		int increment;
		if(littleEndian)
		{
			// In little-endian mode the read starts at the last byte and walks backwards. For
			// example, bytes {1, 2} give 513 little-endian and 258 big-endian.
			position = (position + numBytes - 1);
			increment = -1;
		}
		else
			increment = 1;

		int i = 0;
		int out = 0;
		while(i < numBytes)
		{
			// There is no bounds check, so a position outside the array throws
			// ArrayIndexOutOfBoundsException.
			out = (out << 8) | (exifBytes[position] & 0xff);
			i++;
			position += increment;
		}

		return out;
	}

	public static byte[] readStreamToBytes(InputStream inputStream)
	{
		if (inputStream == null)
			return new byte[]{};

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] bytes = new byte[4096];
		int numRead;

		try
		{
			// The stream is read in 4096-byte chunks and is not closed here. Any exception returns
			// an empty array, so callers see length 0 instead of partial data.
			while ((numRead = inputStream.read(bytes, 0, bytes.length)) != -1)
				outputStream.write(bytes, 0, numRead);

			return outputStream.toByteArray();
		}
		catch (Exception e)
		{
			return new byte[]{};
		}
		finally
		{
			try
			{
				outputStream.close();
			}
			catch (IOException ignored)
			{
			}
		}
	}
}
