/*
 * Connects a GridCategoryAdapter to BaseAdapterDelegate, answering getBaseItemCount with the grid
 * adapter's own category count rather than its delegate-driven total.
 */
package com.freshchat.consumer.sdk.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.listeners.StatusListener;

class CategoryAdapterDelegate extends BaseAdapterDelegate {
    final GridCategoryAdapter adapter;

    public CategoryAdapterDelegate(GridCategoryAdapter adapter, RecyclerView.Adapter baseAdapter, StatusListener statusListener) {
        super(baseAdapter, statusListener);
        this.adapter = adapter;
    }

    @Override
    public int getBaseItemCount() {
        return adapter.getBaseItemCount();
    }
}
