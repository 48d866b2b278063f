// Stand-in for CameraX's Camera (androidx.camera:camera-core; CameraX left the pom, as there is no camera device here):
// what ProcessCameraProvider.bindToLifecycle answers, the camera the use cases were bound to.
package androidx.camera.core;

public interface Camera {
}
