/*
 * Pairs a local user id, annotated non-null, with its profile and a free-form extra string.
 */
package com.zenretix.nearby.app.im.store;

import androidx.annotation.NonNull;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

public class NimiLocalUser implements BaseBean {

    @NonNull
    public String id;
    public UserInfo userInfo;

    public String extra;
}
