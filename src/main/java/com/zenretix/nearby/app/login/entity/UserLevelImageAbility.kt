package com.zenretix.nearby.app.login.entity

/** What the user's level unlocks for pictures in chat: reward_ad_chat_image shows the chat's reward button. */
data class UserLevelImageAbility(
    var reward_ad_chat_image: Boolean? = null,
)
