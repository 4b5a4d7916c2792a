// Stand-in for the maker's ppmediaselector module (a media picker): the selection listener of the classic picker.
package com.ixdevex.ppmediaselector.internal.entity;

import java.util.List;

public final class SelectionConfig {
    /** Gets the chosen files' paths when the user confirms; true when it has handled them. */
    public interface OnSelectedListener {
        boolean onSelected(List<String> paths);
    }
}
