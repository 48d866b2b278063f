package app.login2

import com.zenretix.nearby.party.profile.viewmodels.RankAvatar

object AvatarUrlHandler : (RankAvatar) -> Unit {
    override fun invoke(avatar: RankAvatar) {
        // A null or empty avatar_url sets the rank entrance status to 0 instead of setting a URL.
        if (avatar.avatar_url.isNullOrEmpty()) {
            VirtualUserModel.statusLiveData.value = 0
        } else {
            VirtualUserModel.nameLiveData.value = avatar.avatar_url
        }
    }

}
