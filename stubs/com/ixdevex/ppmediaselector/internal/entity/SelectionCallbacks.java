// Stand-in for the maker's ppmediaselector module (a media picker): what a picker tells its caller.
package com.ixdevex.ppmediaselector.internal.entity;

public final class SelectionCallbacks {
    /** Gets the chosen files' paths when the user confirms; true when it has handled them. */
    public interface OnPathsSelectedListener extends MediaSelectionConfig.ResultListener {
    }
}
