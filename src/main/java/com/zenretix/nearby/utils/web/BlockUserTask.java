/*
 * Parses a user id string and posts a "blocked" event for that numeric id on the default EventBus.
 */
package com.zenretix.nearby.utils.web;

import com.zenretix.nearby.app.home.viewmodels.DetailViewModel;

import org.greenrobot.eventbus.EventBus;

public final class BlockUserTask implements Runnable {
    public final String userId;

    public BlockUserTask(String str) {
        this.userId = str;
    }

    @Override
    public final void run() {
        long id;
        try {
            id = Long.parseLong(this.userId);
        } catch (NumberFormatException e) {
            // A non-numeric id such as "abc" ends the task without posting anything.
            return;
        }
        EventBus.getDefault().post(new DetailViewModel.UserBlockedEvent(id, true));
    }
}
