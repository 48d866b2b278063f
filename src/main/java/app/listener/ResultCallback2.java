/*
 * Callback that receives a CallbackResult, which may be null.
 */
package app.listener;

import androidx.annotation.Nullable;

public interface ResultCallback2 {
    public abstract void onResult(@Nullable CallbackResult result);
}
