package com.ixdevex.uplive.widget.gridpager.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders items for a horizontal two-row grid, which fills column by column: within each page
 * of 2 x column items, the item at row r and column c moves to c * 2 + r, so pages read row by
 * row. The last page is filled up with nulls.
 */
public class TwoRowDataTransform<T> {

    private final int column;

    public TwoRowDataTransform(int column) {
        this.column = Math.max(1, column);
    }

    public List<T> transform(List<T> data) {
        int pageSize = column * 2;
        int pages = (data.size() + pageSize - 1) / pageSize;
        List<T> out = new ArrayList<>(pages * pageSize);
        for (int i = 0; i < pages * pageSize; i++) {
            out.add(null);
        }
        for (int i = 0; i < data.size(); i++) {
            int page = i / pageSize;
            int inPage = i % pageSize;
            int row = inPage / column;
            int col = inPage % column;
            out.set(page * pageSize + col * 2 + row, data.get(i));
        }
        return out;
    }
}
