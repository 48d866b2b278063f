/*
 * Registers replyRewardListener for one result, then shows the reward ad for the message-reply
 * placement.
 */
package app.ads

object ReplyRewardAction:() -> Unit {

    override fun invoke() {

        RewardAdController.addAdListener(
            RewardAdController.replyRewardListener,
           false)

        RewardAdController.showRewardAd(
            "rv_message_reply",
            "reply_message_video")

    }

}
