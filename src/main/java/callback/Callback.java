/*
 * A single-method sink that receives each reported event.
 */
package callback;

import androidx.annotation.NonNull;

import event.Event;

/**
 * 上报/回调 抽象
 */
public interface Callback {
    void onEvent(@NonNull Event event);
}
