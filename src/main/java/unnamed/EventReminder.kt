package unnamed

/**
 * The game-hall's task/event reminder (show the badge; time = the earliest reward time) is the
 * battle-pass badge event under another name: GameEventProcessor and GameSharkRepositoryImpl post
 * it as EventReminder(show, time).
 */
typealias EventReminder = com.ixdevex.uplive.model.event.BattlePassBadgeEvent
