// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle; CameraX left the pom, as there is no
// camera device here): binds use cases to one of the device's cameras (DeviceCamera) for a lifecycle: the camera is
// open while that lifecycle is started, and its use cases are unbound when it is destroyed or on unbindAll().
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.DeviceCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** What is bound for each lifecycle: its camera's observer and the use cases. */
    private final Map<LifecycleOwner, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private final Map<LifecycleOwner, List<UseCase>> bound = new LinkedHashMap<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** Binds [useCases] to the selected camera for [owner] (on the main thread, as the lifecycle asks). */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        DeviceCamera camera = DeviceCamera.select(selector);
        if (!observers.containsKey(owner)) {
            LifecycleEventObserver observer = (source, event) -> {
                camera.setOpen(source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
                if (event == Lifecycle.Event.ON_DESTROY) unbind(owner);
            };
            observers.put(owner, observer);
            owner.getLifecycle().addObserver(observer);
        }
        List<UseCase> list = bound.get(owner);
        if (list == null) bound.put(owner, list = new ArrayList<>());
        list.addAll(Arrays.asList(useCases));
        for (UseCase useCase : useCases) useCase.bindToCamera(camera);
        return camera;
    }

    public void unbindAll() {
        for (LifecycleOwner owner : new ArrayList<>(bound.keySet())) unbind(owner);
    }

    private void unbind(LifecycleOwner owner) {
        LifecycleEventObserver observer = observers.remove(owner);
        if (observer != null) owner.getLifecycle().removeObserver(observer);
        List<UseCase> useCases = bound.remove(owner);
        if (useCases != null) for (UseCase useCase : useCases) useCase.unbindFromCamera();
    }
}
