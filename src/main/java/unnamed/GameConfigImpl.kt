/*
 * Provides the app's game catalogue to the download panel through ServiceLoader. refresh adds the
 * draw game and its mode to the shared global lists; getItems builds a fresh list of room modes;
 * getDownloadTasks sets fields on the shared resource objects and returns the downloads to run.
 * Every choice depends on the per-game switch from UserSession, so the results change as those
 * switches change.
 */
package unnamed

import com.ixdevex.game.download.GameResourceInfo
import com.google.auto.service.AutoService
import unnamed.UserSession.getGameSwitch

/**
 * AutoService writes the META-INF/services entry, which lets ServiceLoader find this class as a
 * GameDownloadPanel.
 */
@AutoService(GameDownloadPanel::class)
class GameConfigImpl : GameDownloadPanel {
    override fun refresh() {
        Logger.debug("PPGameConfigImpl", "reLoadSupportGames")
        Logger.debug("PPGameConfigImpl", "reLoadSupportGames.GameResourceInfo.Games.list = ${GameResourceInfo.Games.list}")
        val modeRegistry = GameMode.GameModeRegistry
        Logger.debug("PPGameConfigImpl", "reLoadSupportGames.LiveRoomGameMode.Modes.list = ${modeRegistry.modes}")
        // 更新 游戏资源信息列表
        val gameResource = GameResourceInfo.DrawGame

        // Nothing here clears these lists first. With the switch on, DrawGame and DrawGuessMode
        // are appended only when not already present.
        if (getGameSwitch(gameResource.getGameId()) && !GameResourceInfo.Games.list.contains(gameResource)) {
            GameResourceInfo.Games.list.add(gameResource)
        }
        // This checks the same DrawGame switch, not a separate one for the mode, so the game and
        // DrawGuessMode are always added together.
        if (getGameSwitch(gameResource.getGameId()) && !modeRegistry.modes.contains(GameMode.DrawGuessMode)) {
            modeRegistry.modes.add(GameMode.DrawGuessMode)
        }
        Logger.debug("PPGameConfigImpl", "reLoadSupportGames.GameResourceInfo.Games.list = ${GameResourceInfo.Games.list}")
        Logger.debug("PPGameConfigImpl", "reLoadSupportGames.LiveRoomGameMode.Modes.list = ${modeRegistry.modes}")
    }

    override fun getItems(): MutableList<GameMode> {
        val result = mutableListOf<GameMode>()
        // MultiplayerMode is always first; LudoMode follows only when the Ludo switch is on.
        result.add(GameMode.MultiplayerMode)
        // 添加 ludo 直播间
        if (getGameSwitch(GameResourceInfo.LudoGame.getGameId())) {
            result.add(GameMode.LudoMode)
        }
        Logger.debug("PPGameConfig", "当前app 支持的直播间类型  = $result")
        return result
    }

    override fun getDownloadTasks(): MutableList<GameResourceInfo> {
        val result = mutableListOf<GameResourceInfo>()
        // apply changes the shared LudoGame object itself, so any code holding
        // GameResourceInfo.LudoGame sees these fields after this call, whether or not the object
        // is returned.
        val gameResource = GameResourceInfo.LudoGame.apply {
            setResourceId(2)
            setType(2)
            setVersion(22000284)
            setMd5("ee5069b6c76c5d98e857dc9ce536e0c8")
            setResourceName("ludo_game")
            setPreload(true)
        }
        val gameResourceAlter = GameResourceInfo.AlterLudoGame.apply {
            setResourceId(3)
            setEnabled(false)
            setResourceName("")
        }
        val gameDraw = GameResourceInfo.DrawGame.apply {
            setResourceId(4)
            setType(1)
            setResourceName("draw_game")
        }

        // The list holds at most one entry: LudoGame, and only when its switch is on. Otherwise
        // the list is empty.
        if (getGameSwitch(gameResource.getGameId())) {
            result.add(gameResource)
        }
        Logger.debug("PPGameConfig", "当前app 支持的游戏  = $result")
        return result
    }

    /**
     * A fixed scheme prefix, returned as the title.
     */
    override fun getTitle(): String = "ludoup://"

}
