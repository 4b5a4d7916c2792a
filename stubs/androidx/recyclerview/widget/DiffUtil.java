// Stand-in for androidx.recyclerview:recyclerview DiffUtil (an AAR): the longest common run of same items between two lists, told to an adapter as removals, insertions and changes.
package androidx.recyclerview.widget;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public static DiffResult calculateDiff(Callback cb) {
        int n = cb.getOldListSize(), m = cb.getNewListSize();
        // Fills a full (n+1) by (m+1) table, calling areItemsTheSame for every pair, unlike
        // androidx, which runs Myers' diff and can detect moved items.
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = cb.areItemsTheSame(i, j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        return new DiffResult(cb, lcs, n, m);
    }

    public static class DiffResult {
        private final Callback mCallback;
        private final int[][] mLcs;
        private final int mOld, mNew;

        DiffResult(Callback callback, int[][] lcs, int oldSize, int newSize) {
            mCallback = callback;
            mLcs = lcs;
            mOld = oldSize;
            mNew = newSize;
        }

        /** Walks the lists from their ends, so the positions told before an update are still those of the adapter's current list. */
        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            java.util.List<int[]> path = new java.util.ArrayList<>();
            int i = 0, j = 0;
            while (i < mOld || j < mNew) {
                if (i < mOld && j < mNew && mCallback.areItemsTheSame(i, j) && mLcs[i][j] == mLcs[i + 1][j + 1] + 1) {
                    path.add(new int[]{i++, j++});
                } else if (j < mNew && (i == mOld || mLcs[i][j + 1] >= mLcs[i + 1][j])) {
                    path.add(new int[]{-1, j++, i});
                } else {
                    path.add(new int[]{i++, -1});
                }
            }
            // Sends one notify call per item and never notifyItemMoved, unlike androidx, which
            // batches runs into range calls such as notifyItemRangeInserted.
            for (int k = path.size() - 1; k >= 0; k--) {
                int[] step = path.get(k);
                if (step[0] >= 0 && step[1] >= 0) {
                    if (!mCallback.areContentsTheSame(step[0], step[1])) {
                        adapter.notifyItemChanged(step[0], mCallback.getChangePayload(step[0], step[1]));
                    }
                } else if (step[0] >= 0) {
                    adapter.notifyItemRemoved(step[0]);
                } else {
                    adapter.notifyItemInserted(step[2]);
                }
            }
        }
    }
}
