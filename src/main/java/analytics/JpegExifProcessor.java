/*
 * Turns a ConversationListEntryPoint.Request into a ProcessedImage. It reads EXIF from format-256
 * images and, unless an ExifQuirk is registered, corrects the task's size, crop rectangle and
 * transform for the rotation already recorded in that EXIF. Other formats, and every image when
 * the quirk is present, pass through with the task's own crop, rotation and transform.
 */
package analytics;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.c_2;
import androidx.exifinterface.media.ExifInterface;

import camerautil.ExifInfo;
import camerautil.ImageUtil;
import capture.ProcessingException;
import imageinfo.CapturedImageInfo;
import processing.ProcessedImage;
import quirks.DeviceQuirks;
import quirks.ExifQuirk;
import support.Preconditions;
import tags.TagDefaults;
import tags.TagHolder;
import tags.Tags;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@RequiresApi(21)
public final class JpegExifProcessor {
    @NonNull
    public final Object process(@NonNull final Object input) throws ProcessingException {

        final ConversationListEntryPoint.Request request = (ConversationListEntryPoint.Request) input;
        final c_2 image = request.getImage();
        final FetchFrameTask task = request.getTask();
        ExifInfo exifInfo;
        // Only format 256 is parsed for EXIF; the checks further down treat such images as JPEG
        // and require the EXIF found here.
        if (image.getFormat() == 256) {
            try {
                final ThreadLocal threadLocal = ExifInfo.threadLocal;
                final ByteBuffer buffer = image.V()[0].y();
                ((Buffer) buffer).rewind();
                final byte[] array = new byte[buffer.capacity()];
                buffer.get(array);
                exifInfo = new ExifInfo(new ExifInterface(new ByteArrayInputStream(array)));
                ((Buffer) image.V()[0].y()).rewind();
            } catch (IOException ex) {
                // Unreadable EXIF surfaces as a ProcessingException rather than an IOException.
                throw new ProcessingException("Failed to extract EXIF data.", ex);
            }
        } else {
            exifInfo = null;
        }
        if (DeviceQuirks.QUIRKS.get(ExifQuirk.class) != null) {
            final TagHolder defaultTags = TagDefaults.DEFAULT;
        } else if (image.getFormat() == 256) {
            Preconditions.checkNotNull(exifInfo, "JPEG image must have exif.");
            final Size size = new Size(image.getWidth(), image.getHeight());
            // The rotation still to apply is the task's rotation minus the rotation EXIF already
            // records. For example, a task rotation of 90 with EXIF 90 leaves 0, while EXIF 0
            // leaves 90.
            final int rotationDegrees = task.rotationDegrees - exifInfo.getRotation();
            Size rotatedSize;
            // The double modulo folds negative values into 0..359, so -90 becomes 270, before
            // isRotated decides whether width and height swap.
            if (ImageUtil.isRotated((rotationDegrees % 360 + 360) % 360)) {
                rotatedSize = new Size(size.getHeight(), size.getWidth());
            } else {
                rotatedSize = size;
            }
            final Matrix rotation = ImageUtil.rotationMatrix(rotationDegrees, new RectF(0.0f, 0.0f, (float) size.getWidth(), (float) size.getHeight()), new RectF(0.0f, 0.0f, (float) rotatedSize.getWidth(), (float) rotatedSize.getHeight()), false);
            // The crop is mapped through the same rotation and then sorted, because rotation can
            // leave left greater than right or top greater than bottom. It is then rounded to
            // whole pixels.
            final RectF rectF = new RectF(task.cropRect);
            rotation.mapRect(rectF);
            rectF.sort();
            final Rect rotatedRect = new Rect();
            rectF.round(rotatedRect);
            final int exifRotation = exifInfo.getRotation();
            // The task's transform is applied first and the rotation after it.
            final Matrix matrix = new Matrix(task.transform);
            matrix.postConcat(rotation);
            final Tags tags = ((CapturedImageInfo) image.l0()).tags;
            image.getFormat();
            return new ProcessedImage<>(image, exifInfo, image.getFormat(), rotatedSize, rotatedRect, exifRotation, matrix, tags);
        }
        // On the pass-through path the size comes from the image, and crop, rotation and transform
        // come unchanged from the task.
        final Rect rect = task.cropRect;
        final Tags tags = ((CapturedImageInfo) image.l0()).tags;
        final Size imageSize = new Size(image.getWidth(), image.getHeight());
        if (image.getFormat() == 256) {
            Preconditions.checkNotNull(exifInfo, "JPEG image must have Exif.");
        }
        return new ProcessedImage<>(image, exifInfo, image.getFormat(), imageSize, rect, task.rotationDegrees, task.transform, tags);
    }
}
