/*
 * Builds a gift-send popup task that, when executed, logs the sender, receiver and gift, then
 * assembles one animation chain from four parts in this order: a webp gift animation for the
 * sender, a sender name overlay, a receiver name overlay and a gift name label. The finished chain
 * is queued through addTask. All user fields are read from getUserModel() at execution time, not
 * at construction.
 */
package unnamed

import android.content.Context

/**
 * 礼物发送动画组合任务
 */
class GiftSendAnimation(context: Context, private val giftName: String) :
    PopupTaskBase(context) {

    override fun execute() {
        super.execute()
        Logger.d(
            "WebpAnimation",
            "GiftSendAnimation.userName=${getUserModel().userName},recieverName=${getUserModel().receiverName},isGive=${getUserModel().isGive},giftName=$giftName"
        )

        // Each then() call appends one step. Reordering these calls changes the order in which the
        // steps are added to the chain.
        val animationTask = AnimationChain(context)
            // 添加 webp 礼物动画
            .then(com.ixdevex.uplive.live.animation.animation.webpgift.WebpGiftTask(
                context,
                getUserModel().userId,
                getUserModel().avatarUrl,
                getUserModel().level,
                getUserModel().coins
            ))
            // 添加用户名标签动画
            .then(UserNameOverlay(context, getUserModel().userName))
            // 添加接收者名称显示动画
            .then(ReceiverNameOverlay(context, getUserModel().receiverName))
            // 添加礼物标签动画
            .then(LabelOverlay(context, giftName))

        addTask(animationTask)
    }

    /**
     * Appends the gift name and the user model to the base description, so log lines identify
     * which send this task belongs to.
     */
    override fun toString(): String {
        return "${super.toString()}GiftSendAnimation{" +
                "giftName=$giftName" +
                ",userModel=${getUserModel()}" +
                "}"
    }
}
