/* Stand-in for androidx's RecyclerView (not served here): only what the chat SDK's adapters and
 * their callers use. */
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the changes that turn an old list into a new one: the longest run of items that the
 * callback calls the same stays, the others are removed or inserted, and items that stay but whose
 * contents differ are changed.
 */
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

    public static DiffResult calculateDiff(Callback callback) {
        int oldSize = callback.getOldListSize();
        int newSize = callback.getNewListSize();
        // common[i][j]: length of the longest common run of old items from i and new items from j.
        int[][] common = new int[oldSize + 1][newSize + 1];
        for (int i = oldSize - 1; i >= 0; i--) {
            for (int j = newSize - 1; j >= 0; j--) {
                common[i][j] = callback.areItemsTheSame(i, j)
                        ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        List<int[]> steps = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < oldSize || j < newSize) {
            if (i < oldSize && j < newSize && callback.areItemsTheSame(i, j) && common[i][j] == common[i + 1][j + 1] + 1) {
                if (!callback.areContentsTheSame(i, j)) {
                    steps.add(new int[] {DiffResult.CHANGE, i, j});
                }
                i++;
                j++;
            } else if (j < newSize && (i == oldSize || common[i][j + 1] >= common[i + 1][j])) {
                steps.add(new int[] {DiffResult.INSERT, i, j});
                j++;
            } else {
                steps.add(new int[] {DiffResult.REMOVE, i, j});
                i++;
            }
        }
        return new DiffResult(callback, steps);
    }

    public static class DiffResult {
        static final int CHANGE = 0;
        static final int INSERT = 1;
        static final int REMOVE = 2;
        private final Callback callback;
        /** Each step: kind, old position, new position; in list order. */
        private final List<int[]> steps;

        DiffResult(Callback callback, List<int[]> steps) {
            this.callback = callback;
            this.steps = steps;
        }

        /** Tells the adapter each change, last first, so that earlier positions still hold. */
        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            for (int index = steps.size() - 1; index >= 0; index--) {
                int[] step = steps.get(index);
                if (step[0] == CHANGE) {
                    adapter.notifyItemRangeChanged(step[1], 1, callback.getChangePayload(step[1], step[2]));
                } else if (step[0] == INSERT) {
                    adapter.notifyItemRangeInserted(step[1], 1);
                } else {
                    adapter.notifyItemRangeRemoved(step[1], 1);
                }
            }
        }
    }
}
