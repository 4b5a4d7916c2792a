/*
 * Registers the processors that serve a half-screen game page. When the base protocol reports the
 * DEFAULT registration time, onRegisterTime builds each processor with the shared GameBaseContext
 * and this protocol, then passes it to registerProcessor. Any other registration time registers
 * nothing. The only link back to the page's holder is the click-update callback, which reads host
 * when it fires, so host has to be assigned before any processor can trigger that callback.
 */
package com.ixdevex.game.protocol.ludo

import com.ixdevex.game.base.GameBaseContext
import com.ixdevex.game.base.protocol.BaseHandleProtocol
import com.ixdevex.game.processor.ClickUpdateProcessor
import com.ixdevex.game.processor.GameEnterProcessor
import com.ixdevex.game.processor.GameRoomTypeProcessor
import com.ixdevex.game.processor.FollowProcessor
import com.ixdevex.game.processor.OauthCodeProcessor
import com.ixdevex.game.processor.OpenIdProcessor
import com.ixdevex.game.processor.OpenId2UidProcessor
import com.ixdevex.game.processor.UsersProcessor
import com.ixdevex.game.processor.ChatTextsProcessor
import unnamed.AudioRoomInfoProcessor
import unnamed.BalanceProcessor
import unnamed.BackgroundMusicProcessor
import unnamed.BannerHandleProcessor
import unnamed.CouldChangeRoomTypeProcessor
import unnamed.DismissLoadingProcessor
import unnamed.GameEventProcessor
import unnamed.GameStateProcessor
import unnamed.Logger
import com.ixdevex.game.processor.ProfileProcessor
import unnamed.RechargeResponseProcessor
import unnamed.SetSeatProcessor
import unnamed.SwitchProcessor
import unnamed.GameMessageProcessor
import unnamed.GameBridgeProcessor
import unnamed.GameCommandProcessor
import unnamed.HalfScreenGameHolder

open class HalfScreenHandleProtocol(manager: GameBaseContext) : BaseHandleProtocol() {
  
  /**
   * Handed unchanged to every processor built in onRegisterTime; a value assigned later only goes
   * to processors constructed after that.
   */
  var manager: GameBaseContext = manager

  /** The room's half-screen game that runs this page (it sets itself before registering). */
  lateinit var host: HalfScreenGameHolder
      
  /**
   * Open, so a subclass can override this to add or replace registrations; the when handles only
   * DEFAULT.
   */
  override fun onRegisterTime(registerTime: BaseHandleProtocol.REGISTER_TIME) {
    when (registerTime) {
      BaseHandleProtocol.REGISTER_TIME.DEFAULT -> {
        Logger.d("HalfScreenHandleProtocol", "init all DEFAULT Processor")
        registerProcessor(GameBridgeProcessor(manager, this))
        registerProcessor(AudioRoomInfoProcessor(manager, this))
        registerProcessor(CouldChangeRoomTypeProcessor(manager, this))
        registerProcessor(SetSeatProcessor(manager, this))
        registerProcessor(BalanceProcessor(manager, this))
        registerProcessor(BannerHandleProcessor(manager, this))
        registerProcessor(GameEventProcessor(manager, this))
        registerProcessor(GameEnterProcessor(manager, this))
        registerProcessor(GameRoomTypeProcessor(manager, this))
        registerProcessor(OauthCodeProcessor(manager, this))
        registerProcessor(GameStateProcessor(manager, this))
        registerProcessor(GameMessageProcessor(manager, this))
        registerProcessor(SwitchProcessor(manager, this))
        registerProcessor(BackgroundMusicProcessor(manager, this))
        registerProcessor(RechargeResponseProcessor(manager, this))
        // Besides the shared arguments, this processor also gets a callback.
        registerProcessor(
            ClickUpdateProcessor(
                manager, this
            ).apply {
                // The lambda captures this protocol, not the holder, so host is looked up only
                // when the processor invokes it. If host is still unassigned then, Kotlin throws
                // UninitializedPropertyAccessException. Each invocation marks the holder's update
                // as clicked.
                clickUpdate = {
                    host.setUpdateClicked(true)
                }
            })
        registerProcessor(DismissLoadingProcessor(manager, this))

        registerProcessor(ProfileProcessor(manager, this))

        // Referenced by its full name because it is not among the imports.
        registerProcessor(com.ixdevex.game.processor.OpenProfileProcessor(manager, this))

        registerProcessor(FollowProcessor(manager, this))
        registerProcessor(OpenIdProcessor(manager, this))
        registerProcessor(GameCommandProcessor(manager, this))
        registerProcessor(ChatTextsProcessor(manager, this))
        registerProcessor(UsersProcessor(manager, this))
        registerProcessor(OpenId2UidProcessor(manager, this))
      }
      else -> {
      }
    }
  }
  
}
