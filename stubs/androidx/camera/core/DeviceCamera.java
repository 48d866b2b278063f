// Stand-in for the device's camera hardware, which CameraX opens through Android's camera service (there is no camera
// device here): the device has one camera facing the user and one facing away. A camera is open while the lifecycle
// it is bound to is started, and what its lens sees is a plain grey picture of 480 x 640.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Arrays;
import java.util.List;

public final class DeviceCamera implements Camera {
    private static final List<DeviceCamera> CAMERAS = Arrays.asList(
            new DeviceCamera(CameraSelector.LENS_FACING_FRONT), new DeviceCamera(CameraSelector.LENS_FACING_BACK));

    private final int lensFacing;
    private volatile boolean open;

    private DeviceCamera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The device's camera that [selector] asks for; IllegalArgumentException when the device has none. */
    public static DeviceCamera select(CameraSelector selector) {
        for (DeviceCamera camera : CAMERAS) {
            if (camera.lensFacing == selector.lensFacing) return camera;
        }
        throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** The picture the lens sees now, turned left to right when [mirrored]. */
    Bitmap picture(boolean mirrored) {
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF808080);
        if (!mirrored) return picture;
        Matrix flip = new Matrix();
        flip.preScale(-1, 1);
        return Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), flip, false);
    }
}
