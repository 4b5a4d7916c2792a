package unnamed

/** A live-room background (wallpaper) as the buy dialog shows it: the wallpaper list's model. */
typealias WallPaperModel = com.ixdevex.uplive.live.wallpaper.model.LiveWallPaperModel
