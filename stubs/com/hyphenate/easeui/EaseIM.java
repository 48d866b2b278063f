// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the kit's entry point: its context and the app's user profile provider.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.easeui.provider.EaseUserProfileProvider;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    private Context context;
    private EaseUserProfileProvider userProvider;

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return true;
    }

    public Context getContext() {
        return context;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }

    public EaseIM setUserProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
        return this;
    }
}
