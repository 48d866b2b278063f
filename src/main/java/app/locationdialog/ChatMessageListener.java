/*
 * Wraps each received message list in an l_2 with argument 1 and passes it to
 * AppExecutors.Dispatcher.runOnMain rather than handling it inside the callback.
 */
package app.locationdialog;

import com.applovin.exoplayer2.ui.l_2;
import com.hyphenate.EMMessageListener;

import java.util.List;

import app.executor.AppExecutors;

public final class ChatMessageListener implements EMMessageListener {
    @Override
    public final void onMessageReceived(List list) {
        AppExecutors.Dispatcher.runOnMain(new l_2(list, 1));
    }
}
