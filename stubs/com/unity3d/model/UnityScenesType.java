// Stand-in for the maker's Unity scene module (the Unity engine is not rebuilt here): which scene a view shows.
package com.unity3d.model;

public enum UnityScenesType {
    TYPE_NONE, TYPE_AVATAR_CUSTOMIZE, TYPE_AVATAR_PROFILE_OTHERS, TYPE_AVATAR_LIVE_WATCH, TYPE_AVATAR_LIVE_MULTI_WATCH, TYPE_AVATAR_LIVE_MULTI_SHOW, TYPE_GAME
}
