// Stand-in for CameraX's Preview (androidx.camera:camera-core; CameraX left the pom, as there is no camera device
// here): hands what the bound camera sees to its surface provider (a PreviewView shows it).
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        show();
    }

    @Override
    void onBind() {
        show();
    }

    private void show() {
        DeviceCamera camera = camera();
        if (camera != null && surfaceProvider != null) surfaceProvider.onSurfaceRequested(camera.picture(false));
    }

    /** Where the preview goes: here it is given the camera's picture itself. */
    public interface SurfaceProvider {
        void onSurfaceRequested(Bitmap frame);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
