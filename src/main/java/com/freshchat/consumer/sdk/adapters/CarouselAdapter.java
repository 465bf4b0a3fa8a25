/*
 * Shows one CarouselCardView per MessageFragment, with the mode given at construction deciding
 * whether each card is read-only or multi-select. updateFragments diffs the current and new lists
 * with CarouselDiffCallback, swaps the contents in place and dispatches the changes. Cards whose
 * selected state changed receive a payload and go through bindCarouselCardWithPayload, which only
 * refreshes selection, while other binds rebuild the card through bindCarouselCard. The three
 * listeners are attached once, when each card view is created.
 */
package com.freshchat.consumer.sdk.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.beans.fragment.CarouselCardDefaultFragment;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;
import com.freshchat.consumer.sdk.ui.CarouselCardView;
import com.freshchat.consumer.sdk.util.CarouselUtils;
import com.freshchat.consumer.sdk.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {

    private final Context context;
    /**
     * The list passed to the constructor is kept and later cleared and refilled in place by
     * updateFragments, so it must be mutable, and the caller sees the new contents.
     */
    private List<MessageFragment> fragments;
    private final CarouselCardView.Listener listener;
    private final CarouselCardView.MultiselectCardListener multiselectCardListener;
    private final CarouselCardView.OnFragmentSelectedListener fragmentSelectedListener;
    private final CarouselUtils.CarouselMode mode;

    public DiffUtil.DiffResult calculateDiff(final List<MessageFragment> oldList, List<MessageFragment> newList) {
        return DiffUtil.calculateDiff(new CarouselDiffCallback(oldList, newList));
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselAdapter.CarouselViewHolder holder, int position) {
        bindCarouselCard(holder, position);
    }

    public void bindCarouselCard(CarouselAdapter.CarouselViewHolder holder, int position) {
        // Every item must be a CarouselCardDefaultFragment; the mode flags are written onto the
        // fragment object itself before the card view binds it together with the whole list.
        CarouselCardDefaultFragment carouselCardItem = (CarouselCardDefaultFragment) fragments.get(position);
        carouselCardItem.setReadOnly(mode == CarouselUtils.CarouselMode.CAROUSEL_READ_ONLY);
        carouselCardItem.setMultiSelect(mode == CarouselUtils.CarouselMode.CAROUSEL_MULTI_SELECT);
        holder.carouselCardView.bind(carouselCardItem, fragments);
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselAdapter.CarouselViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        bindCarouselCardWithPayload(holder, position, payloads);
    }

    public void bindCarouselCardWithPayload(CarouselAdapter.CarouselViewHolder holder, int position,
                                            @NonNull List<Object> payloads) {
        // Any non-empty payload, such as the TRUE supplied by getChangePayload, is treated as a
        // selection change, so the card only updates its selection instead of doing a full bind.
        if (!payloads.isEmpty()) {
            CarouselCardDefaultFragment carouselCardItem = (CarouselCardDefaultFragment) fragments.get(position);
            carouselCardItem.setReadOnly(mode == CarouselUtils.CarouselMode.CAROUSEL_READ_ONLY);
            carouselCardItem.setMultiSelect(mode == CarouselUtils.CarouselMode.CAROUSEL_MULTI_SELECT);
            holder.carouselCardView.updateSelection(carouselCardItem, fragments);
        } else {
            // With no payload the base RecyclerView implementation calls the two-argument
            // onBindViewHolder, so the card gets a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void updateFragments(List<MessageFragment> fragments) {
        // A copy, so the clear below cannot empty an argument that is this.fragments itself.
        fragments = new ArrayList<>(fragments);
        // The diff must be computed before this.fragments is cleared, because it reads the old
        // contents.
        DiffUtil.DiffResult result = calculateDiff(this.fragments, fragments);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        // Example: old [A unselected, B] and new [A selected, B] give one change at position 0
        // with payload TRUE, so only A's selection is redrawn.
        result.dispatchUpdatesTo(this);
    }

    public static class CarouselDiffCallback extends DiffUtil.Callback {

        private final List<MessageFragment> oldList;
        private final List<MessageFragment> newList;

        public CarouselDiffCallback(List<MessageFragment> oldList, List<MessageFragment> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return ListUtils.size(oldList);
        }

        @Override
        public int getNewListSize() {
            return ListUtils.size(newList);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            CarouselCardDefaultFragment oldCard = (CarouselCardDefaultFragment) oldList.get(oldItemPosition);
            CarouselCardDefaultFragment newCard = (CarouselCardDefaultFragment) newList.get(newItemPosition);
            // Cards count as the same item only when equals says so; otherwise DiffUtil treats the
            // pair as a removal plus an insertion.
            return oldCard.equals(newCard);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            CarouselCardDefaultFragment oldCard = (CarouselCardDefaultFragment) oldList.get(oldItemPosition);
            CarouselCardDefaultFragment newCard = (CarouselCardDefaultFragment) newList.get(newItemPosition);
            // Contents count as equal exactly when both cards have the same selected state, so a
            // change in any other field dispatches no rebind.
            return Boolean.valueOf(oldCard.isSelected()).equals(newCard.isSelected());
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // DiffUtil asks for a payload only for items that are the same but differ in contents,
            // so TRUE marks a selection change for bindCarouselCardWithPayload.
            return Boolean.TRUE;
        }
    }

    public CarouselAdapter(Context context, List<MessageFragment> fragments, CarouselCardView.Listener listener,
                           CarouselCardView.MultiselectCardListener multiselectCardListener,
                           CarouselCardView.OnFragmentSelectedListener fragmentSelectedListener,
                           CarouselUtils.CarouselMode mode) {
        this.context = context;
        this.fragments = fragments;
        this.listener = listener;
        this.multiselectCardListener = multiselectCardListener;
        this.fragmentSelectedListener = fragmentSelectedListener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public CarouselAdapter.CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                        int viewType) {
        // Cards are built in code rather than inflated and viewType is ignored; listeners are
        // attached here once because holders are reused across positions.
        CarouselViewHolder carouselViewHolder = new CarouselViewHolder(new CarouselCardView(context));
        carouselViewHolder.carouselCardView.setListener(listener);
        carouselViewHolder.carouselCardView.setMultiselectCardListener(multiselectCardListener);
        carouselViewHolder.carouselCardView.setOnFragmentSelectedlistener(fragmentSelectedListener);
        return carouselViewHolder;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(fragments);
    }

    public class CarouselViewHolder extends RecyclerView.ViewHolder {

        private final CarouselCardView carouselCardView;

        public CarouselViewHolder(CarouselCardView carouselCardView) {
            super(carouselCardView);
            this.carouselCardView = carouselCardView;
        }
    }
}
