// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the app's source of user names and avatars.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
