/* Stand-in for androidx's RecyclerView (not served here): only what the chat SDK's adapters and
 * their callers use. */
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView {

    /** Makes the rows of a list: one holder per row view, bound to a position. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** A bind that may carry change payloads; without any it is the full bind. */
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : observers) {
                observer.onChanged();
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver observer : observers) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : observers) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    /** Hears an adapter's notify calls. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    /** A row's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
