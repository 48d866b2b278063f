/*
 * Runs once when the main message queue goes idle. It reads the current user info from
 * VirtualUserModel, calls fetchValroVo, and returns false so the queue removes the handler
 * afterwards.
 */
package com.zenretix.nearby.app;

import android.os.MessageQueue;

import com.zenretix.nearby.app.login.entity.UserInfo;

import app.login2.VirtualUserModel;

public final class UserInfoIdleHandler implements MessageQueue.IdleHandler {

    @Override
    public boolean queueIdle() {
        UserInfo userInfo = VirtualUserModel.INSTANCE.getUserInfo();
        VirtualUserModel.fetchValroVo();
        return false;
    }
}
