// Stand-in for the maker's Unity scene module (the Unity engine is not rebuilt here): a game scene.
package com.unity3d.model;

public class UnityGameScenesInfo extends UnityScenesInfo {
}
