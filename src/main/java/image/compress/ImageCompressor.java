/*
 * compressToFile reads the source's bounds to choose an extension and resolves cacheDir, returning
 * the original path if no cache directory is usable. Sources over thresholdKb, or every source
 * when the threshold is zero or less, are decoded with a sample size chosen by aspect ratio and
 * longest side. JPEG sources are then rotated by their EXIF orientation, and the result is written
 * at quality 60 to a uniquely named file in cacheDir. Each read reopens the source through
 * ImageSource.open(), which relies on open() closing the previous stream.
 */
package image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class ImageCompressor implements Handler.Callback
{
	public boolean usePng;
	public int thresholdKb;
	public String cacheDir;

	public final File compressToFile(Context context, ImageSource imageSource) throws IOException
	{
		File cacheFile;
		String extension = ".jpg";
		int rotation = 0;
		File result;
		JpegUtils jpegUtils = JpegUtils.SINGLE;

		try
		{
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(imageSource.open(), null, bounds);
			// For example, "image/png" becomes ".png". If the type is unknown, outMimeType is
			// null, the exception is swallowed and ".jpg" is kept.
			extension = bounds.outMimeType.replace("image/", ".");
		}
		catch(Exception ignored)
		{
		}

		if(TextUtils.isEmpty(cacheDir))
		{
			File externalCacheDir = context.getExternalCacheDir();
			File diskDir;
			if(externalCacheDir != null)
			{
				diskDir = new File(externalCacheDir, "luban_disk_cache");
				// mkdirs also returns false for a directory that already exists, so the exists and
				// isDirectory checks separate that case from a real failure.
				if(!diskDir.mkdirs() && (!diskDir.exists() || !diskDir.isDirectory()))
					diskDir = null;
			}
			else
			{
				if(Log.isLoggable("Luban", Log.ERROR))
					Log.e("Luban", "default disk cache dir is null");

				diskDir = null;
			}

			// Without a usable directory, the source path itself is returned uncompressed.
			if(diskDir == null)
			{
				cacheFile = null;
				cacheFile = new File(imageSource.getPath());
				return cacheFile;
			}

			// Caching the resolved directory in the field lets later calls skip this lookup.
			cacheDir = diskDir.getAbsolutePath();
		}

		// The name is the current milliseconds followed by a random 0–999 number and the
		// extension, which keeps names from colliding across calls.
		cacheFile = new File(cacheDir + "/" + System.currentTimeMillis() + ((int)(Math.random() * 1000)) + (TextUtils.isEmpty(extension) ? ".jpg" : extension));

		jpegUtils = JpegUtils.SINGLE;
		String path = imageSource.getPath();
		// Shifting by 10 converts kilobytes to bytes, so 200 becomes 204800. With a positive
		// threshold, a file that is missing or small enough is returned as is.
		if (thresholdKb <= 0 || (new File(path).exists() && new File(path).length() > (thresholdKb << 10)))
		{
			if (cacheFile == null)
			{
				result = new File(imageSource.getPath());
				return result;
			}

			boolean isPng = usePng;

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inSampleSize = 1;
			BitmapFactory.decodeStream(imageSource.open(), null, options);
			int rawWidth = options.outWidth;
			int rawHeight = options.outHeight;
			BitmapFactory.Options compressOptions = new BitmapFactory.Options();

			// Odd sizes are rounded up to even, so 1081×1921 becomes 1082×1922.
			if (rawWidth % 2 == 1)
				rawWidth++;

			if (rawHeight % 2 == 1)
				rawHeight++;

			int max = Math.max(rawWidth, rawHeight);
			float ratio = Math.min(rawWidth, rawHeight) / (float) max;
			// ratio is the short side over the long side. For example, 3000×4000 gives ratio 0.75
			// and max 4000, so the sample size is 2. A max of exactly 4990 matches neither bound
			// and gets 4990/1280 = 3.
			if (ratio <= 1.0F && ratio > 0.5625F)
			{
				if (max < 1664)
					compressOptions.inSampleSize = 1;
				else if (max < 4990)
					compressOptions.inSampleSize = 2;
				else if (max > 4990 && max < 10240)
					compressOptions.inSampleSize = 4;
				else
				{
					compressOptions.inSampleSize = max / 1280;
					if (compressOptions.inSampleSize == 0)
						compressOptions.inSampleSize = 1;
				}
			}
			else if (ratio <= 0.5625F && ratio > 0.5F)
			{
				// For example, 1080×1920 gives ratio exactly 0.5625, so this branch gives
				// 1920/1280 = 1.
				compressOptions.inSampleSize = max / 1280;
				if (compressOptions.inSampleSize == 0)
					compressOptions.inSampleSize = 1;
			}
			else
				compressOptions.inSampleSize = (int)Math.ceil(max / (1280.0 / ratio));

			Bitmap bitmap = BitmapFactory.decodeStream(imageSource.open(), null, compressOptions);
			// If decoding fails, the original path is returned and no cache file is written.
			if (bitmap == null)
				return new File(imageSource.getPath());
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// The whole file is read only so its first three bytes can be compared with the JPEG
			// header; non-matching sources are never rotated.
			byte[] bytes = JpegUtils.readStreamToBytes(imageSource.open());
			if(bytes != null && bytes.length >= 3)
			{
				byte[] header = new byte[]{bytes[0], bytes[1], bytes[2]};
				if(Arrays.equals(jpegUtils.jpegSoiMarker, header))
				{
					bytes = JpegUtils.readStreamToBytes(imageSource.open());
					if (bytes != null)
					{
						int offset = 0;

						// Walk the JPEG markers to the EXIF block, then look up the orientation tag in its first IFD
						orientationSearch:
						while(true)
						{
							int length;
							if(offset + 3 < bytes.length)
							{
								int next = offset + 1;
								if((bytes[offset] & 255) == 255)
								{
									int marker = bytes[next] & 255;
									// A 0xFF byte after 0xFF is fill, so the walk advances by one
									// byte and tries again.
									if(marker == 255)
									{
										offset = next;
										continue;
									}

									int segmentStart = offset + 2;
									// These markers have no length field, so only their two marker
									// bytes are skipped.
									if(marker == 216 || marker == 1)
									{
										offset = segmentStart;
										continue;
									}

									// The other two marker values end the walk with length 0,
									// which leads to the not-found log.
									if(marker != 217 && marker != 218)
									{
										// The two-byte big-endian length counts itself, so a value
										// below 2, or one that runs past the array, stops the
										// search.
										length = JpegUtils.readBytesAsInt(bytes, segmentStart, 2, false);
										if(length < 2)
										{
											Log.e("Luban", "Invalid length");
											break;
										}

										next = segmentStart + length;
										if(next > bytes.length)
										{
											Log.e("Luban", "Invalid length");
											break;
										}

										// Only a segment with marker 225, at least 8 bytes long
										// and carrying the expected 4-byte tag plus two zero bytes
										// is entered; any other segment is skipped whole.
										if(marker != 225 || length < 8 || JpegUtils.readBytesAsInt(bytes, offset + 4, 4, false) != 1165519206 || JpegUtils.readBytesAsInt(bytes, offset + 8, 2, false) != 0)
										{
											offset = next;
											continue;
										}

										// Skipping 10 bytes passes the marker, the length field
										// and the 6-byte header. Subtracting 8 leaves the size of
										// the data that follows.
										offset += 10;
										length -= 8;
									}
									else
									{
										length = 0;
										offset = segmentStart;
									}
								}
								else
								{
									length = 0;
									offset = next;
								}
							}
							else
								length = 0;

							if(length > 8)
							{
								int byteOrder = JpegUtils.readBytesAsInt(bytes, offset, 4, false);
								// The first 4 bytes must match one of two byte-order values. The
								// first value makes every later multi-byte read little-endian.
								if(byteOrder != 1229531648 && byteOrder != 1296891946)
								{
									Log.e("Luban", "Invalid byte order");
									break;
								}

								boolean littleEndian = byteOrder == 1229531648;
								// The +2 steps past the entry count, which is why the count is
								// read at entryOffset - 2. A stored offset of 8 gives 10, the
								// smallest accepted.
								int ifdOffset = JpegUtils.readBytesAsInt(bytes, offset + 4, 4, littleEndian) + 2;
								if(ifdOffset < 10 || ifdOffset > length)
								{
									Log.e("Luban", "Invalid offset");
									break;
								}

								int entryOffset = offset + ifdOffset;
								int remaining = length - ifdOffset;
								int entryCount = JpegUtils.readBytesAsInt(bytes, entryOffset - 2, 2, littleEndian);
								// Each entry is 12 bytes, and remaining stops reads past the
								// segment's declared length.
								while(entryCount-- > 0 && remaining >= 12)
								{
									if(JpegUtils.readBytesAsInt(bytes, entryOffset, 2, littleEndian) == 274)
									{
										int orientation = JpegUtils.readBytesAsInt(bytes, entryOffset + 8, 2, littleEndian);
										// Values 3, 6 and 8 map to 180, 90 and 270 degrees. Value
										// 1 leaves 0, and any other value is logged and also
										// leaves 0.
										if(orientation == 3)
											rotation = 180;
										else if(orientation == 6)
											rotation = 90;
										else if(orientation == 8)
											rotation = 270;
										else if(orientation != 1)
											Log.e("Luban", "Unsupported orientation");

										break orientationSearch;
									}

									entryOffset += 12;
									remaining -= 12;
								}
							}

							// Reached whenever the search ends without a matching tag, including
							// after a length-0 exit from the marker walk.
							Log.e("Luban", "Orientation not found");
							break;
						}
					}

					Matrix rotationMatrix = new Matrix();
					rotationMatrix.postRotate(rotation);
					// The bitmap is rebuilt with the filter on; when rotation is 0 the matrix is
					// the identity.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotationMatrix, true);
				}
			}

			Bitmap.CompressFormat format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
			// Quality 60 applies to JPEG; PNG output is lossless and ignores it.
			bitmap.compress(format, 60, stream);
			bitmap.recycle();
			result = cacheFile;
			FileOutputStream fos = new FileOutputStream(cacheFile);
			// The finally block closes the file even if the write throws, and the exception still
			// propagates to the caller.
			try
			{
				fos.write(stream.toByteArray());
				fos.flush();
			}
			finally
			{
				fos.close();
			}
			stream.close();
		}
		else
		{
			// Sources at or under the threshold are returned as their own path, uncompressed.
			result = new File(imageSource.getPath());
		}

		return result;
	}

	@Override
	public final boolean handleMessage(Message message)
	{
		// Returns false, so no message is treated as handled.
		return false;
	}
}
