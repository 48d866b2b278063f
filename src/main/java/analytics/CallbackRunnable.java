/*
 * Runnable that performs one of three deferred callbacks, chosen by kind, and casts target and
 * argument to the types that kind expects. Kind 0 reports a ProcessingException for a
 * FetchFrameTask, kind 1 passes a Typeface to a FontFetcher.Callback, and every other kind
 * forwards an AppLovinAd to sb_2.e.
 */
package analytics;

import android.graphics.Typeface;

import camerautil.Threads;
import capture.ProcessingException;
import fonts.FontFetcher;
import support.Preconditions;

import com.applovin.impl.sb_2;
import com.applovin.sdk.AppLovinAd;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                FetchFrameTask task = (FetchFrameTask) target;
                ProcessingException processingException = (ProcessingException) argument;
                CaptureState state = (CaptureState) task.callback;
                Threads.checkThread();
                // Once the task's CaptureState is closed, the error is dropped with no further
                // callback.
                if (!state.closed) {
                    // The image-captured future must already be complete; otherwise checkState
                    // fails before the state is finished.
                    Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", state.imageCaptured.future.isDone());
                    state.finish();
                    Threads.checkThread();
                    Dispatcher dispatcher = state.dispatcher;
                    // After the state is finished, the error is passed on through the dispatcher's
                    // own executor as a kind-0 ImageRunnable.
                    dispatcher.getExecutor().execute(new ImageRunnable(0, dispatcher, processingException));
                    return;
                }
                return;
            case 1:
                ((FontFetcher.Callback) target).onLoaded((Typeface) argument);
                return;
            default:
                sb_2.e((sb_2) target, (AppLovinAd) argument);
        }
    }

}
