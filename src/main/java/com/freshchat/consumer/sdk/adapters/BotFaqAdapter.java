/*
 * Renders bot FAQ choices as tappable label rows separated by dividers. onBindViewHolder forwards
 * to bindFaqItem, which fetches the fragment for the position, shows its label, installs a click
 * handler that reports the view, the fragment and the adapter's botName to the listener, and then
 * sets the divider's visibility. The list, the listener and botName are fixed at construction and
 * shared by every row.
 */
package com.freshchat.consumer.sdk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.fragment.StaticTemplateFragment;
import com.freshchat.consumer.sdk.util.ListUtils;

import java.util.List;

public class BotFaqAdapter extends RecyclerView.Adapter<BotFaqAdapter.FaqViewHolder> {
    private final List<StaticTemplateFragment> items;
    private final String botName;
    private final OnFaqClickListener listener;

    public interface OnFaqClickListener {
        void onItemClick(View view, StaticTemplateFragment item, String msgId);
    }

    public BotFaqAdapter(List<StaticTemplateFragment> items, OnFaqClickListener listener, String botName) {
        this.items = items;
        this.listener = listener;
        this.botName = botName;
    }

    /**
     * Returns null only when the list is empty; otherwise the index goes straight to the list with
     * no range check, so callers must pass positions below getItemCount.
     */
    private StaticTemplateFragment getFaq(int index) {
        return ListUtils.isNotEmpty(items) ? items.get(index) : null;
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.freshchat_list_item_bot_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        bindFaqItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    public void bindFaqItem(@NonNull FaqViewHolder holder, int position) {
        final StaticTemplateFragment staticTemplateFragment = getFaq(position);
        holder.getLabelView().setText(staticTemplateFragment.getLabel());
        // A new handler is set on every bind, so a recycled row reports the fragment it was last
        // bound to rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The botName given at construction travels in the third argument, and the
                // listener is called without a null check, so it must be set before any row is
                // tapped.
                listener.onItemClick(view, staticTemplateFragment, botName);
            }
        });

        // Only the final row's divider is GONE, so the list has no trailing rule; a recycled holder
        // gets its divider back on any other row.
        if(position == items.size()-1){
            holder.getDividerView().setVisibility(View.GONE);
        } else {
            holder.getDividerView().setVisibility(View.VISIBLE);
        }
    }

    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelView;
        private final View dividerView;
        public FaqViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across every later bind.
            labelView = itemView.findViewById(R.id.freshchat_label_text);
            dividerView = itemView.findViewById(R.id.freshchat_bot_list_view_divider);
        }

        public TextView getLabelView() {
            return labelView;
        }

        public View getDividerView() {
            return dividerView;
        }
    }
}
