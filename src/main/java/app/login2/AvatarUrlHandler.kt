package app.login2

import com.zenretix.nearby.party.profile.viewmodels.RankAvatar

object AvatarUrlHandler : (RankAvatar) -> Unit {
    override fun invoke(avatar: RankAvatar) {
        // A null or empty avatar_url sets avatarResId to 0 instead of setting a URL.
        if (avatar.avatar_url.isNullOrEmpty()) {
            AvatarStore.avatarResId.j(0)
        } else {
            AvatarStore.avatarUrl.j(avatar.avatar_url)
        }
    }

}
