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
) : BaseBean {
    /** The placeholder ids that AppOpenManager passes: no ad network is reachable here. */
    constructor() : this(
        "YOUR_ADMOB_APP_ID", "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_3", "YOUR_AD_UNIT_ID_4",
        "YOUR_AD_UNIT_ID_5", "YOUR_AD_UNIT_ID_6", "YOUR_AD_UNIT_ID_7", "YOUR_AD_UNIT_ID_8", "YOUR_AD_UNIT_ID_9",
        "YOUR_AD_UNIT_ID_10", "YOUR_AD_UNIT_ID_11", "YOUR_AD_UNIT_ID_12", "YOUR_AD_UNIT_ID_13", "YOUR_AD_UNIT_ID_14",
        "YOUR_AD_UNIT_ID_15", "YOUR_AD_UNIT_ID_16", "YOUR_AD_UNIT_ID_17", "YOUR_AD_UNIT_ID_18", "YOUR_AD_UNIT_ID_19",
        "YOUR_AD_UNIT_ID_20", "YOUR_AD_UNIT_ID_21", "YOUR_AD_UNIT_ID_22", "YOUR_AD_UNIT_ID_23", "YOUR_AD_UNIT_ID_24"
    )
}
