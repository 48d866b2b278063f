/*
 * Runnable that tears down the RTC engine through the static RtcEngine.destroy() call.
 */
package app.party3;

import io.agora.rtc.RtcEngine;

public final class DestroyEngineTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        RtcEngine.destroy();
    }
}
