/*
 * Runnable that shows a minutes:seconds time in the party chat screen's rankText view. Each value
 * is zero-padded to two digits, so minutes 3 and seconds 7 show as "03:07". A value above 99
 * simply prints wider, with no clamping.
 */
package app.party3;

import com.zenretix.nearby.party.PartyChatActivity;

import databinding.ActivityPartyChatBinding;

public final class TimerTickTask implements Runnable {
    public final PartyChatActivity activity;
    public final int minutes;
    public final int seconds;

    public TimerTickTask(PartyChatActivity partyChatActivity, int minutes, int seconds) {
        this.activity = partyChatActivity;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityPartyChatBinding partyRoomBinding = this.activity.getBinding();
        String format = String.format("%02d:%02d", this.minutes, this.seconds);
        partyRoomBinding.rankText.setText(format);
    }
}
