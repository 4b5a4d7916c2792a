/*
 * Turns a numeric room type, or a raw game-type string, into a JumpEvent posted on the event bus.
 */
package unnamed

object JumpRouter {

  /** The router itself, as callers name it (JumpRouter.instance). */
  val instance: JumpRouter
      get() = this

  fun jumpByType(roomType: Int, gaming: Boolean = false) {
      val event = when (roomType) {
          1 -> "jump_type_vip_room"
          2 -> "jump_type_face"
          3 -> "jump_type_rice"
          4 -> "jump_type_game_live_room"
          else -> "jump_type_match"
      }
      EventBusUtils.post(JumpEvent(event, gaming))
  }

  fun jumpByGameType(gameType: String, gaming: Boolean = false) {
      EventBusUtils.post(JumpEvent(gameType, gaming))
  }
}
