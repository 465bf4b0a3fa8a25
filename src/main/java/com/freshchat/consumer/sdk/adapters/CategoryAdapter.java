/*
 * Shows categories in a list or a grid, chosen once at construction: the grid uses its own layout
 * and centred titles and drops the description, while the list shows it. Each bind sets the title,
 * the description when shown, an icon loaded through the shared image loader or the title's first
 * letter in its place, and a click handler that reports the row's position. Every holder is cast
 * to CategoryViewHolder, so a subclass that adds other row types must route them elsewhere before
 * calling onBindViewHolder here.
 */
package com.freshchat.consumer.sdk.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.FreshchatImageLoader;
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest;
import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.ICategory;
import com.freshchat.consumer.sdk.util.DeviceUtils;
import com.freshchat.consumer.sdk.util.ImageLoaderProvider;
import com.freshchat.consumer.sdk.util.LocaleUtils;
import com.freshchat.consumer.sdk.util.StringUtils;

import java.util.List;

public class CategoryAdapter<T extends ICategory> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final private List<T> categories;
    final private Context context;
    final private OnCategoryClickListener clickListener;
    /**
     * Always the opposite of isGrid; when false, holders have no description view and binding
     * never touches it.
     */
    final private boolean showDescription;
    final private boolean isGrid;

    public interface OnCategoryClickListener {
        void onCategoryClick(View view, int position);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView nameView;
        private final TextView descView;
        private final ImageView iconView;
        private final TextView iconAltTextView;

        public CategoryViewHolder(View itemView, boolean showDescription) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.freshchat_category_name);
            iconView = itemView.findViewById(R.id.freshchat_category_icon);
            iconAltTextView = itemView.findViewById(R.id.freshchat_category_icon_alt_text);
            // Null for grid rows, matching showDescription, so getDescView is only used when
            // descriptions are on.
            descView = showDescription ? itemView.findViewById(R.id.freshchat_category_desc) : null;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getDescView() {
            return descView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getIconAltTextView() {
            return iconAltTextView;
        }
    }

    public CategoryAdapter(Context context, List<T> categories, boolean isGrid, OnCategoryClickListener clickListener){
        this.clickListener = clickListener;
        this.context = context;
        this.categories = categories;
        this.isGrid = isGrid;
        this.showDescription = !isGrid;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final T category = categories.get(position);

        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        holder.getNameView().setText(category.getTitle());
        // Alignment and direction are set only where DeviceUtils reports RTL support.
        if (DeviceUtils.isRtlSupported()) {
            holder.getNameView().setTextAlignment(
                    isGrid ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_VIEW_START);
            holder.getNameView().setTextDirection(LocaleUtils.getTextDirection());
        }
        if (showDescription) {
            // A null or empty description is written as an empty string, which also clears text
            // left from a recycled row.
            holder.getDescView().setText(
                    !TextUtils.isEmpty(category.getDescription()) ? category.getDescription() : "");
        }

        // Example: no icon URL and the title "Billing" show the letter "B", uppercased for the
        // context's locale, instead of an image; every other case shows the image view.
        if (StringUtils.isEmpty(category.getIconUrl()) && StringUtils.isNotEmpty(category.getTitle())) {
            holder.getIconView().setVisibility(View.GONE);
            holder.getIconAltTextView().setVisibility(View.VISIBLE);
            holder.getIconAltTextView().setText(category.getTitle().substring(0, 1).toUpperCase(LocaleUtils.getLocale(context)));
        } else {
            holder.getIconView().setVisibility(View.VISIBLE);
            holder.getIconAltTextView().setVisibility(View.GONE);
            // The icon is requested at its square display size from freshchat_category_icon_size;
            // when no loader is provided the icon view stays visible with nothing loaded.
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.freshchat_category_icon_size);
            FreshchatImageLoaderRequest request = new FreshchatImageLoaderRequest.Builder(category.getIconUrl())
                    .resize(iconSize, iconSize).build();
            FreshchatImageLoader imageLoader = ImageLoaderProvider.getImageLoader();
            if (imageLoader != null) imageLoader.load(request, holder.getIconView());
        }

        // position is captured at bind time, so if items move without a rebind the listener
        // receives the old position.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCategoryClick(view, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = R.layout.freshchat_listitem_category;
        // Grid rows use a separate layout; the list layout is the default.
        id = isGrid ? R.layout.freshchat_listitem_category_for_grid : id;
        View v = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        return new CategoryViewHolder(v, showDescription);
    }
}
