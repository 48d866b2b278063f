// Stand-in for CameraX's UseCase (androidx.camera:camera-core; CameraX left the pom, as there is no camera device
// here): the base of the preview and the capture, bound to one of the device's cameras or to none.
package androidx.camera.core;

public abstract class UseCase {
    private volatile DeviceCamera camera;

    /** The camera this use case is bound to, null when unbound. */
    DeviceCamera camera() {
        return camera;
    }

    /** Binds to [camera] (ProcessCameraProvider does). */
    public final void bindToCamera(DeviceCamera camera) {
        this.camera = camera;
        onBind();
    }

    public final void unbindFromCamera() {
        camera = null;
    }

    void onBind() {
    }
}
