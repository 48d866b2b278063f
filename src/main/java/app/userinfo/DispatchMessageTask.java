/*
 * Runnable that carries one RTM message wrapper and, when run, hands it to
 * PartyMessageUtils.dispatchRtmMessage for routing by type.
 */
package app.userinfo;

import com.zenretix.nearby.party.message.RtmMessageWrapper;

public final class DispatchMessageTask implements Runnable {

    public final RtmMessageWrapper message;
    public DispatchMessageTask(RtmMessageWrapper message) {
        this.message = message;
    }

    @Override
    public final void run() {
        PartyMessageUtils.dispatchRtmMessage(message);
    }
}
