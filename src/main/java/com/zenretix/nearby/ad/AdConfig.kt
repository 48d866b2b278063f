package com.zenretix.nearby.ad

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 广告配置
 * 
 */
data class AdConfig(
    val appId: String,
    val startScreenUnitId: String,
    val hotStartScreenUnitId: String,
    val nearbyBannerUnitId: String,
    val chatListBannerUnitId:String,
    val profileBannerUnitId:String,
    val notificationsBannerUnitId:String,
    val contactsBannerUnitId:String,
    val rewardedChatUnitId:String,
    val rewardedRechargeUnitId:String,
    val nativeAdUnitId:String,
    val hotStartInterstitialUnitId:String,
    val leaveSettingPageUnitId:String,
    val leaveVipPageUnitId:String,
    val leaveBlockPageUnitId:String,
    val leaveReportPageUnitId:String,
    val switchContactPageUnitId:String,
    val leaveContactPageUnitId:String,
    val switchNotificationCenterUnitId:String,
    val leaveNotificationCenterUnitId:String,
    val filterDismissUnitId:String,
    val userCardScrollUnitId:String,
    val leaveChatPageUnitId:String,
    val closeChatPageCardUnitId:String,
    var rewardedChatUpUnitId:String
) : BaseBean
