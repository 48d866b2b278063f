// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core; CameraX left the pom, as there is no camera
// device here): which of the device's cameras a use case binds to, by the way its lens faces.
package androidx.camera.core;

public final class CameraSelector {
    static final int LENS_FACING_FRONT = 0;
    static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);

    final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
