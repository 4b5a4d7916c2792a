// Stand-in for the maker's ppmediaselector module (a media picker): the settings of the picker being opened (one at a time), written by the picker builders.
package com.ixdevex.ppmediaselector.internal.entity;

import com.ixdevex.ppmediaselector.MimeType;

import java.util.List;
import java.util.Set;

import unnamed.MediaFilter;
import unnamed.MediaImageLoader;

public class MediaSelectionConfig {
    private static final MediaSelectionConfig INSTANCE = new MediaSelectionConfig();

    public Set<MimeType> mimeTypeSet = MimeType.ofAll();
    public boolean mediaTypeExclusive;
    public int orientation;
    public boolean useLandscapeMode;
    public int themeId;
    public float thumbnailScale = 0.5f;
    public List<MediaFilter> filters;
    public boolean showCamera;
    public MediaImageLoader imageEngine;
    public int maxSelectable = 1;
    public boolean captureEnabled;
    public int[] tintColors;
    public int[] placeholderColors;
    public int[] extraColors;
    public int[] visibleColors;
    public boolean previewEnabled;
    public int marginSize;
    public SelectionConfig.OnSelectedListener onSelectedListener;
    public int animationDuration;
    public float aspectRatio;
    public int spanCount = 3;
    public CaptureStrategy captureStrategy;
    public String authority;
    public List<Item> selectedItems;
    public ResultListener resultListener;
    public SelectionListener selectionListener;
    public boolean retainState;
    public boolean smoothScroll;
    /** Numbered check marks (the order of the choice) in place of plain ones. */
    public boolean countable;
    /** Lists only the offered types; otherwise all pictures and videos show and only the offered ones can be ticked. */
    public boolean showSingleMediaType;

    public static MediaSelectionConfig getInstance() {
        return INSTANCE;
    }

    /** Where a captured photo is saved, through which file provider. */
    public static class CaptureStrategy {
        public final boolean isPublic;
        public final String authority;

        public CaptureStrategy(boolean isPublic, String authority) {
            this.isPublic = isPublic;
            this.authority = authority;
        }
    }

    /** Gets the chosen files' paths when the user confirms; true when it has handled them. */
    public interface ResultListener {
        boolean onSelected(List<String> paths);
    }

    /** Told each time the selection changes. */
    public interface SelectionListener {
        void onSelectionChanged(List<String> paths);
    }
}
