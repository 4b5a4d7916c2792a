package com.ixdevex.game.download;

/** A game package the game panel offers for download (GameResourceInfo). */
public interface DownloadTask {
}
