// Stand-in for the maker's bridge to the native Unity scene engine (not rebuilt here): remembers which game scene is asked for.
package com.solrilix.upavatarnativebridge;

public final class SceneBridge {
    private static String loadedGame;

    public static synchronized void nativeLoadGameScene(String gameName, String resourceUrl, String scenes) {
        loadedGame = gameName;
    }

    public static synchronized void nativeUnloadScene() {
        loadedGame = null;
    }
}
