package com.ixdevex.game.download;

import com.ixdevex.game.mode.LiveRoomGameMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The games whose packages the app loads: each game's id (the live room type it runs in) and its
 * package settings, which the game panel (GameConfigImpl) fills in.
 */
public class GameResourceInfo implements DownloadTask {
    public static final GameResourceInfo LudoGame = new GameResourceInfo(2);
    public static final GameResourceInfo AlterLudoGame = new GameResourceInfo(2);
    public static final GameResourceInfo DominoGame = new GameResourceInfo(3);
    public static final GameResourceInfo DrawSomethingGame = new GameResourceInfo(4);
    /** The draw-something game under the name the game panel uses. */
    public static final GameResourceInfo DrawGame = DrawSomethingGame;

    private final int gameId;
    private int resourceId;
    private int type;
    private int version;
    private String md5 = "";
    private String resourceName = "";
    private boolean preload;
    private boolean enabled = true;

    private GameResourceInfo(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "GameResourceInfo(gameId=" + gameId + ", resourceId=" + resourceId + ", version=" + version + ", resourceName=" + resourceName + ")";
    }

    public static final class Games {
        /** The games this app offers: Ludo, and those the game panel adds when their switch is on. */
        public static final List<GameResourceInfo> list = new ArrayList<>(Arrays.asList(LudoGame));

        public static List<GameResourceInfo> getList() {
            return list;
        }

        public static GameResourceInfo getGameByGameId(int gameId) {
            for (GameResourceInfo game : Arrays.asList(LudoGame, DominoGame, DrawSomethingGame)) {
                if (game.gameId == gameId) return game;
            }
            return null;
        }

        /** The game a room mode runs: its id is the mode's room type. */
        public static int gameMode2GameId(LiveRoomGameMode mode) {
            return mode.type();
        }
    }
}
