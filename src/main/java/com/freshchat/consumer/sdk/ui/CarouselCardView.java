/*
 * Shows one carousel card and turns a tap into a selection change that depends on the card's
 * read-only and multi-select flags. bind fills the texts, paints the background from the selected
 * flag and installs the click handler. onCardClick then does one of three things: it reports the
 * card, flips the card's own flag, or rewrites the flags of every card in the shared fragment list
 * so that this one alone stays selected. Each of the three listeners is optional, and in the two
 * selecting branches it fires only after this view has been repainted.
 */
package com.freshchat.consumer.sdk.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.fragment.CarouselCardDefaultFragment;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;

import java.util.List;

/**
 * A carousel card: title and description, its background telling whether it is selected. A tap
 * opens a read-only card, toggles a card of a multi-select carousel, and selects a card of a
 * single-select one alone.
 */
public class CarouselCardView extends LinearLayout {
    private final TextView titleView;
    private final TextView descriptionView;
    private Listener listener;
    private MultiselectCardListener multiselectCardListener;
    private OnFragmentSelectedListener fragmentSelectedListener;

    public interface Listener {
        void onCardClick(CarouselCardDefaultFragment card);
    }

    public interface MultiselectCardListener {
        void onCardSelectionChanged(CarouselCardDefaultFragment card, boolean selected);
    }

    public interface OnFragmentSelectedListener {
        void onFragmentSelected(CarouselCardDefaultFragment card);
    }

    public CarouselCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        addView(titleView);
        addView(descriptionView);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMultiselectCardListener(MultiselectCardListener multiselectCardListener) {
        this.multiselectCardListener = multiselectCardListener;
    }

    public void setOnFragmentSelectedlistener(OnFragmentSelectedListener fragmentSelectedListener) {
        this.fragmentSelectedListener = fragmentSelectedListener;
    }

    public void bind(CarouselCardDefaultFragment card, List<MessageFragment> fragments) {
        titleView.setText(card.getTitle());
        descriptionView.setText(card.getDescription());
        updateSelection(card, fragments);
        // The lambda captures this card and list, so rebinding a recycled view replaces the
        // handler with one for the new card.
        setOnClickListener(view -> onCardClick(card, fragments));
    }

    /**
     * Mirrors the card's flag into the View's own selected state and into a solid background
     * colour; getColor with a theme argument needs API 23.
     */
    public void updateSelection(CarouselCardDefaultFragment card, List<MessageFragment> fragments) {
        setSelected(card.isSelected());
        setBackgroundColor(getResources().getColor(card.isSelected()
                ? R.color.freshchat_card_selected : R.color.freshchat_card_background, null));
    }

    private void onCardClick(CarouselCardDefaultFragment card, List<MessageFragment> fragments) {
        // Read-only wins over multi-select: a card with both flags set only reports the tap and
        // keeps its selection.
        if (card.isReadOnly()) {
            if (listener != null) {
                listener.onCardClick(card);
            }
        } else if (card.isMultiSelect()) {
            // The flag lives on the card object, so the toggled state is shown again the next time
            // the card is bound.
            card.setSelected(!card.isSelected());
            updateSelection(card, fragments);
            if (multiselectCardListener != null) {
                multiselectCardListener.onCardSelectionChanged(card, card.isSelected());
            }
        } else {
            // Every fragment is cast to the card type, so the list must hold only cards. The
            // identity test keeps exactly this instance selected: tapping the second of three
            // cards leaves the flags false, true, false.
            for (MessageFragment fragment : fragments) {
                ((CarouselCardDefaultFragment) fragment).setSelected(fragment == card);
            }
            // Only this view is repainted; the other cards' views show their cleared flags once
            // they are bound again.
            updateSelection(card, fragments);
            if (fragmentSelectedListener != null) {
                fragmentSelectedListener.onFragmentSelected(card);
            }
        }
    }
}
