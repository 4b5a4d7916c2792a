package unnamed

/** The broadcaster's room controller under the name its helpers (LiveShowDCConfig, LiveAvatarHolder, LianMaiShowImpl) take. */
typealias LiveShowDataCenter = com.ixdevex.uplive.live.liveshow.LiveShowDc
