// Stand-in for the maker's Unity scene module (the Unity engine is not rebuilt here): what a scene view is asked to show.
package com.unity3d.model;

public class UnityScenesInfo {
    private UnityScenesType scenesType = UnityScenesType.TYPE_NONE;

    public UnityScenesType getScenesType() {
        return scenesType;
    }

    public void setScenesType(UnityScenesType scenesType) {
        this.scenesType = scenesType;
    }
}
