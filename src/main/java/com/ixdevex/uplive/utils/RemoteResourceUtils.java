/*
 * Holds two base folders and file addresses built by appending a file name to the common folder,
 * so changing that folder changes every such address.
 */
package com.ixdevex.uplive.utils;

/**
 * Addresses of the animations and images the app shows from the resource CDN.
 */
public class RemoteResourceUtils {
    /**
     * This is the base for every constant below; AVATAR_FACE_COLOR_BACKGROUND_URL instead has its
     * own folder. Keep the trailing slash, because file names are appended directly.
     */
    public static final String REMOTE_COMMON_UP = "https://cdn.appmain.example/res/common/";
    public static final String AVATAR_FACE_COLOR_BACKGROUND_URL = "https://cdn.appmain.example/res/avatar/";
    public static final String LIVE_ASYNC_PK_ONLY_WINNER = REMOTE_COMMON_UP + "async_pk_only_winner.mp4";
    public static final String FOLLOWED_USER_IN_LIVING_BG_UPLIVE = REMOTE_COMMON_UP + "followed_living_bg.webp";
    /**
     * The haya background comes in a plain variant and an Arabic variant.
     */
    public static final String FOLLOWED_USER_IN_LIVING_BG_HAYA = REMOTE_COMMON_UP + "followed_living_bg_haya.webp";
    public static final String FOLLOWED_USER_IN_LIVING_AR_BG_HAYA = REMOTE_COMMON_UP + "followed_living_bg_haya_ar.webp";
    public static final String GAME_MATCH_PK = REMOTE_COMMON_UP + "game_match_pk.webp";
    public static final String GAME_MATCH_AVATARS = REMOTE_COMMON_UP + "game_match_avatars.webp";
    public static final String GAME_MATCH_RED = REMOTE_COMMON_UP + "game_match_red.webp";
    public static final String GAME_MATCH_BLUE = REMOTE_COMMON_UP + "game_match_blue.webp";
    public static final String GIFT_COMMBO_ANIM_URL = REMOTE_COMMON_UP + "gift_combo.webp";
}
