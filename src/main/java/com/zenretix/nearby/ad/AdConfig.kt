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
    /** The app's ad units, in the constructor's order: the ids RewardAdController loads the chat-up ads under, so its placement checks match. */
    constructor() : this("ADMOB_APP_ID", "ADMOB_UNIT_ID_01", "ADMOB_UNIT_ID_02", "ADMOB_UNIT_ID_03", "ADMOB_UNIT_ID_04", "ADMOB_UNIT_ID_05", "ADMOB_UNIT_ID_06", "ADMOB_UNIT_ID_07", "ADMOB_UNIT_ID_08", "ADMOB_UNIT_ID_09", "ADMOB_UNIT_ID_10", "ADMOB_UNIT_ID_11", "ADMOB_UNIT_ID_12", "ADMOB_UNIT_ID_13", "ADMOB_UNIT_ID_14", "ADMOB_UNIT_ID_15", "ADMOB_UNIT_ID_16", "ADMOB_UNIT_ID_17", "ADMOB_UNIT_ID_18", "ADMOB_UNIT_ID_19", "ADMOB_UNIT_ID_20", "ADMOB_UNIT_ID_21", "ADMOB_UNIT_ID_22", "ADMOB_UNIT_ID_23", "ADMOB_UNIT_ID_24")
}
