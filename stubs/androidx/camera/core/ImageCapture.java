// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core; CameraX left the pom, as there is no camera device
// here): takes the picture of the camera it is bound to and saves it as a JPEG file, off the main thread, then tells
// the callback on the caller's executor; it fails when it is bound to no camera or the camera is closed.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * takePicture checks the camera that camera() returns, then renders its picture (mirrored when the
 * options' metadata says so) and writes it as a JPEG on one shared saver thread; success or
 * failure reaches the callback only through the caller's executor.
 */
public final class ImageCapture extends UseCase {
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private static final ExecutorService SAVER = Executors.newSingleThreadExecutor();

    private ImageCapture() {
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        DeviceCamera camera = camera();
        if (camera == null || !camera.isOpen()) {
            ImageCaptureException e = camera == null
                    ? new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)
                    : new ImageCaptureException(ERROR_CAMERA_CLOSED, "Camera is closed.", null);
            executor.execute(() -> callback.onError(e));
            return;
        }
        Bitmap picture = camera.picture(options.metadata.isReversedHorizontal());
        SAVER.execute(() -> {
            try (OutputStream out = new FileOutputStream(options.file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
                executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
            } catch (IOException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write temp file", e)));
            }
        });
    }

    public static final class Builder {
        /**
         * The capture mode is ignored in this stub, unlike CameraX, where it chooses between
         * capture that favours latency and capture that favours quality.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    /** What was saved: here always the options' file. */
    public static class OutputFileResults {
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
