/*
 * Lets a BaseAdapterDelegate, built with this adapter and a StatusListener, decide the item count
 * and view types on top of CategoryAdapter. View type 0 creates a normal category row; other types
 * are created and bound by the delegate, and updateStatus passes each new Status to it.
 */
package com.freshchat.consumer.sdk.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.beans.ICategory;
import com.freshchat.consumer.sdk.listeners.StatusListener;
import com.freshchat.consumer.sdk.service.Status;

import java.util.List;

public class GridCategoryAdapter<T extends ICategory> extends CategoryAdapter<T> {
    private final BaseAdapterDelegate delegate;

    public GridCategoryAdapter(Context context, List<T> categories, boolean isGrid,
                               OnCategoryClickListener clickListener, StatusListener statusListener) {
        super(context, categories, isGrid, clickListener);
        // This adapter is passed both as the category source, whose getBaseItemCount the delegate
        // reads, and as the RecyclerView adapter.
        this.delegate = new CategoryAdapterDelegate(this, this, statusListener);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    public int getBaseItemCount() {
        return super.getItemCount();
    }

    public void updateStatus(Status status) {
        delegate.updateStatus(status);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so only holders made by CategoryAdapter reach its bind.
        if (holder instanceof CategoryViewHolder) {
            super.onBindViewHolder(holder, position);
        } else {
            delegate.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        return delegate.onCreateViewHolder(parent, viewType);
    }
}
