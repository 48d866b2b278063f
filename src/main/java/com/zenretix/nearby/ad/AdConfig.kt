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
    /** The app's ad units, in the constructor's order. */
    constructor() : this("ca-app-pub-0000000000000000~0000000000", "ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004", "ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006", "ca-app-pub-0000000000000000/0000000007", "ca-app-pub-0000000000000000/0000000008", "ca-app-pub-0000000000000000/0000000009", "ca-app-pub-0000000000000000/0000000010", "ca-app-pub-0000000000000000/0000000011", "ca-app-pub-0000000000000000/0000000012", "ca-app-pub-0000000000000000/0000000013", "ca-app-pub-0000000000000000/0000000014", "ca-app-pub-0000000000000000/0000000015", "ca-app-pub-0000000000000000/0000000016", "ca-app-pub-0000000000000000/0000000017", "ca-app-pub-0000000000000000/0000000018", "ca-app-pub-0000000000000000/0000000019", "ca-app-pub-0000000000000000/0000000020", "ca-app-pub-0000000000000000/0000000021", "ca-app-pub-0000000000000000/0000000022", "ca-app-pub-0000000000000000/0000000023", "ca-app-pub-0000000000000000/0000000024")
}
