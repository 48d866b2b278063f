// Stand-in for CameraX's ImageCaptureException (androidx.camera:camera-core; CameraX left the pom, as there is no
// camera device here): why a capture failed.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
    }
}
