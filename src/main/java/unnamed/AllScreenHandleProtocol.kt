/*
 * Registers the full set of protocol processors with the base protocol when it is notified of the
 * DEFAULT registration time, and does nothing for any other time. Each processor is built with the
 * same shared game context and with this protocol as its owner, so all of them work on one
 * manager. Subclasses add their own processors through the extra-registration hook, which runs
 * only inside the DEFAULT branch, after every built-in processor.
 */
package unnamed

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.processor.CancelMatchProcessor
import com.ixdevex.game.processor.ClickUpdateProcessor
import com.ixdevex.game.processor.CloseActivityProcessor
import com.ixdevex.game.processor.FollowProcessor
import com.ixdevex.game.processor.FollowStationProcessor
import com.ixdevex.game.processor.GameActionProcessor
import com.ixdevex.game.processor.GameInviteProcessor
import com.ixdevex.game.processor.GameInviteJoinProcessor
import com.ixdevex.game.processor.GameJumpProcessor
import com.ixdevex.game.processor.LiveRoomProcessor
import com.ixdevex.game.processor.OauthCodeProcessor
import com.ixdevex.game.processor.OpenIdProcessor
import com.ixdevex.game.processor.OpenProfileCardProcessor
import com.ixdevex.game.processor.ProfileProcessor
import com.ixdevex.game.processor.RoomEnterProcessor
import com.ixdevex.game.processor.RoomMatchProcessor

/**
 * The manager is a public var, but the processors keep the context they were given here, so
 * reassigning it later does not reach processors that are already registered.
 */
open class AllScreenHandleProtocol(var manager: GameBaseContext) : BaseHandleProtocol() {

    /**
     * Only REGISTER_TIME.DEFAULT registers anything; every other value falls into the empty else
     * branch, so processors for those times must be registered elsewhere.
     */
    override fun onRegisterTime(registerTime: REGISTER_TIME) {
        when (registerTime) {
            REGISTER_TIME.DEFAULT -> {
                Logger.debug("AllScreenHandleProtocol", "init all DEFAULT Processor")
                // Processors are registered one by one in this fixed order, each built with the
                // shared manager and with this protocol.
                registerProcessor(RoomMatchProcessor(manager, this))
                registerProcessor(ProtocolHandlerProcessor(manager, this))
                registerProcessor(CancelMatchProcessor(manager, this))
                registerProcessor(ProfileProcessor(manager, this))
                registerProcessor(OpenProfileCardProcessor(manager, this))
                registerProcessor(GameJsCallProcessor(manager, this))
                registerProcessor(DismissLoadingProcessor(manager, this))
                registerProcessor(FollowProcessor(manager, this))
                registerProcessor(OpenIdProcessor(manager, this))
                registerProcessor(ClickUpdateProcessor(manager, this))
                registerProcessor(GameJumpProcessor(manager, this))
                registerProcessor(GameInviteProcessor(manager, this))
                registerProcessor(OauthCodeProcessor(manager, this))
                registerProcessor(LiveRoomProcessor(manager, this))
                registerProcessor(PayOrderProcessor(manager, this))
                registerProcessor(GameQuitProcessor(manager, this))
                registerProcessor(RoomProtocolProcessor(manager, this))
                registerProcessor(ReturnToLoginProcessor(manager, this))
                registerProcessor(GameInviteJoinProcessor(manager, this))
                registerProcessor(AllScreenGameRoomProcessor(manager, this))
                registerProcessor(GameEventProcessor(manager, this))
                registerProcessor(BannerHandleProcessor(manager, this))
                registerProcessor(GameStatusProcessor(manager, this))
                registerProcessor(BackgroundMusicProcessor(manager, this))
                registerProcessor(GameRoomStateProcessor(manager, this))
                registerProcessor(RechargeResponseProcessor(manager, this))
                registerProcessor(BalanceProcessor(manager, this))
                registerProcessor(FollowStationProcessor(manager, this))
                registerProcessor(GameActionProcessor(manager, this))
                registerProcessor(CloseActivityProcessor(manager, this))
                registerProcessor(RoomEnterProcessor(manager, this))
                // Runs last, so a subclass's processors are registered after all built-in ones,
                // and only when the DEFAULT registration time fires.
                registerExtraProcessors()
            }
            else -> {
            }
        }
    }

    // Hook for subclasses to register additional processors
    open fun registerExtraProcessors() {

    }
}
