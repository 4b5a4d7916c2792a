// Stand-in for the maker's ppmediaselector module (a media picker): the current picker settings under the name the album list reads them by.
package com.ixdevex.ppmediaselector.internal.entity;

public final class SelectorConfig {
    public static MediaSelectionConfig getInstance() {
        return MediaSelectionConfig.getInstance();
    }
}
