/*
 * Adapters delegate to this class to append one status row after their own rows while the status
 * is anything other than SUCCESS. getItemCount and getItemViewType account for that extra row.
 * onCreateViewHolder and onBindViewHolder build and fill it, and updateStatus switches it on or
 * off and refreshes the whole adapter. The owning adapter must send view type 1 to this class and
 * handle type 0 itself.
 */
package com.freshchat.consumer.sdk.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.listeners.StatusListener;
import com.freshchat.consumer.sdk.service.Status;

/**
 * Adds a status row after an adapter's own rows while its data is loading or has failed. Own rows
 * are type 0, the status row type 1; a tap on it goes to the status listener.
 */
abstract class BaseAdapterDelegate {
    static final int VIEW_TYPE_STATUS = 1;
    private final RecyclerView.Adapter baseAdapter;
    private final StatusListener statusListener;
    /**
     * Starts at SUCCESS, so no status row exists until updateStatus is called.
     */
    private Status status = Status.SUCCESS;

    BaseAdapterDelegate(RecyclerView.Adapter baseAdapter, StatusListener statusListener) {
        this.baseAdapter = baseAdapter;
        this.statusListener = statusListener;
    }

    /** The adapter's own row count. */
    public abstract int getBaseItemCount();

    public int getItemCount() {
        // Example: two own rows with status ERROR give 3; with SUCCESS they give 2.
        return getBaseItemCount() + (status == Status.SUCCESS ? 0 : 1);
    }

    public int getItemViewType(int position) {
        // Any position past the own rows is the status row, the one row this class adds.
        return position < getBaseItemCount() ? 0 : VIEW_TYPE_STATUS;
    }

    public void updateStatus(Status status) {
        this.status = status;
        // Notifies a full data-set change, since the row count and the status text may both
        // differ.
        baseAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores viewType and always builds a status row; the inflated layout's root must be a
     * TextView for the cast.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.freshchat_listitem_status, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView statusView = ((StatusViewHolder) holder).statusView;
        // The status is captured at bind time, so a tap reports the status the row was showing.
        final Status shown = status;
        // Any status other than LOADING shows the error text.
        statusView.setText(shown == Status.LOADING ? R.string.freshchat_status_loading : R.string.freshchat_status_error);
        statusView.setOnClickListener(view -> {
            if (statusListener != null) {
                statusListener.onStatusClick(shown);
            }
        });
    }

    static class StatusViewHolder extends RecyclerView.ViewHolder {
        final TextView statusView;

        StatusViewHolder(TextView statusView) {
            super(statusView);
            this.statusView = statusView;
        }
    }
}
