package com.ixdevex.uplive.widget.gridpager;

import com.ixdevex.uplive.widget.gridpager.transform.TwoRowDataTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares data for a paged horizontal grid.
 */
public final class GridPagerUtils {

    private GridPagerUtils() {
    }

    /** The data reordered for the grid, with empty (null) cells filling the last page. */
    public static <T> List<T> transformAndFillEmptyData(TwoRowDataTransform<T> transform, List<T> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        return transform.transform(data);
    }
}
