/*
 * Runnable that performs one of three deferred actions chosen by kind. Kind 0 processes a
 * ConversationListEntryPoint.Request and posts its result or failure to the main-thread executor.
 * Kind 1 calls ImageViewUtils.c with a Uri and an ImageView, and any other kind calls Kb.a.
 */
package analytics;

import android.net.Uri;
import android.widget.ImageView;

import androidx.camera.core.c_2;

import capture.FileCapture;
import capture.ProcessingException;
import executors.CameraExecutors;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.inmobi.media.Kb;
import com.inmobi.media.h1_2;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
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
                ConversationListEntryPoint processor = (ConversationListEntryPoint) target;
                ConversationListEntryPoint.Request request = (ConversationListEntryPoint.Request) argument;
                FetchFrameTask task = request.getTask();
                try {
                    // Without output file options, the image stays in memory through createImage
                    // and is delivered as a kind-0 DelayedAction. With options, it is saved and
                    // the file results go to a kind-0 SuccessRunnable.
                    if (request.getTask().outputOptions == null) {
                        c_2 image = processor.createImage(request);
                        CameraExecutors.mainThreadExecutor().execute(new DelayedAction(0, task, image));
                    } else {
                        FileCapture.OutputFileResults results = processor.saveImage(request);
                        CameraExecutors.mainThreadExecutor().execute(new SuccessRunnable(0, task, results));
                    }
                } catch (ProcessingException e) {
                    CameraExecutors.mainThreadExecutor().execute(new CallbackRunnable(0, task, e));
                } catch (OutOfMemoryError e2) {
                    ProcessingException processingException = new ProcessingException("Processing failed due to low memory.", e2);
                    CameraExecutors.mainThreadExecutor().execute(new CallbackRunnable(0, task, processingException));
                } catch (RuntimeException e3) {
                    ProcessingException processingException = new ProcessingException("Processing failed.", e3);
                    CameraExecutors.mainThreadExecutor().execute(new CallbackRunnable(0, task, processingException));
                }
                return;
            case 1:
                ImageViewUtils.c((Uri) argument, (ImageView) target);
                return;
            default:
                Kb.a((Kb) target, (h1_2) argument);
        }
    }
}
