/*
 * Drives the chat SDK's list adapters by hand under Robolectric, without a RecyclerView, to print
 * what each row shows. show asks each adapter for its count and view types, creates and binds one
 * holder per row into a LinearLayout, and can click one row. shows walks a row's view tree and
 * renders visible texts as bracketed strings, descending into adapter views and view groups. The
 * image loader is set before any adapter is built, so each image request a row makes is printed
 * instead of loaded.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.adapters.BotFaqAdapter;
import com.freshchat.consumer.sdk.adapters.CalendarAdapter;
import com.freshchat.consumer.sdk.adapters.CarouselAdapter;
import com.freshchat.consumer.sdk.adapters.CategoryAdapter;
import com.freshchat.consumer.sdk.adapters.GridCategoryAdapter;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.beans.ICategory;
import com.freshchat.consumer.sdk.beans.fragment.CarouselCardDefaultFragment;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;
import com.freshchat.consumer.sdk.beans.fragment.StaticTemplateFragment;
import com.freshchat.consumer.sdk.service.Status;
import com.freshchat.consumer.sdk.util.CarouselUtils;
import com.freshchat.consumer.sdk.util.ImageLoaderProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Example of the chat SDK's list adapters: each is built on data made here, its rows are created
 * and bound in a parent view under Robolectric, one row is clicked, and what each row shows is
 * printed. Run with: mvn -B test -Dtest=ChatAdaptersExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAdaptersExample {

    /**
     * Minimal ICategory holding the three values the category adapters read; any of them may be
     * null.
     */
    static class Category implements ICategory {
        final String title;
        final String description;
        final String iconUrl;

        Category(String title, String description, String iconUrl) {
            this.title = title;
            this.description = description;
            this.iconUrl = iconUrl;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public String getIconUrl() {
            return iconUrl;
        }
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The SDK's caller hands in its image loader.
        ImageLoaderProvider.setImageLoader((request, view) -> System.out.println(
                "example:   image loader asked for " + request.getUri() + " at " + request.getTargetWidth() + "px"));
        // The first category has no icon URL and the second has one, so the printed output shows
        // whether the adapters ask the image loader in both cases.
        List<Category> categories = Arrays.asList(new Category("billing", "Invoices and refunds", null),
                new Category("Shipping", "Where is my order", "https://example.com/ship.png"));

        // List mode with a click listener; row 1, the second category, is clicked.
        show("CategoryAdapter (list)", new CategoryAdapter<>(context, categories, false,
                (view, position) -> System.out.println("example:   clicked category " + position)), 1);
        // Grid mode with no listener, and -1 skips the click.
        show("CategoryAdapter (grid)", new CategoryAdapter<>(context, categories, true, null), -1);
        GridCategoryAdapter<Category> withStatus = new GridCategoryAdapter<>(context, categories, false, null,
                status -> System.out.println("example:   status row tapped while " + status));
        // With ERROR set, row 2 exists only if the adapter counts a row after the two categories;
        // the click below targets that row.
        withStatus.updateStatus(Status.ERROR);
        show("GridCategoryAdapter", withStatus, 2);

        // Row 0, the first shortcut, is clicked, so the listener prints the bot name with that
        // item's label.
        show("BotFaqAdapter", new BotFaqAdapter(Arrays.asList(new StaticTemplateFragment("Track my order"),
                new StaticTemplateFragment("Talk to a person")),
                (view, item, botName) -> System.out.println("example:   " + botName + " shortcut " + item.getLabel()), "Freddy"), 0);

        // Times are in milliseconds: nine is 9 × 3,600,000 = 32,400,000, nine hours. Each slot
        // spans 1,800,000 ms, half an hour, and the afternoon slot starts at 2 × nine, eighteen
        // hours.
        long nine = 9 * 3600000L;
        CalendarAdapter calendar = new CalendarAdapter(Arrays.asList(new CalendarAdapter.HeaderItem("Monday"),
                new CalendarAdapter.PartOfDayItem(CalendarDay.PartOfDay.MORNING,
                        Arrays.asList(new CalendarDay.TimeSlot(nine, nine + 1800000), new CalendarDay.TimeSlot(nine + 1800000, nine + 3600000))),
                new CalendarAdapter.HeaderItem("Tuesday"),
                new CalendarAdapter.PartOfDayItem(CalendarDay.PartOfDay.AFTERNOON,
                        Arrays.asList(new CalendarDay.TimeSlot(nine * 2, nine * 2 + 1800000)))),
                slot -> System.out.println("example:   slot from " + slot.getFrom() + " chosen"));
        calendar.setNumColumns(3);
        // No row is clicked here; the returned parent is kept so the time slot grid can be
        // reached.
        LinearLayout rows = show("CalendarAdapter", calendar, -1);
        // Rows follow the item list: 0 Monday's header, 1 Monday's morning, 2 Tuesday's header, 3
        // Tuesday's afternoon. Child 1 is therefore the morning row, holding the grid.
        AdapterView<?> grid = ((ViewGroup) rows.getChildAt(1)).findViewById(R.id.freshchat_calendar_timeslots_grid_view);
        // Builds the morning's second slot, which starts at nine + 1,800,000 ms, from the grid's
        // adapter and clicks it. The view is made fresh with no parent layout, so only its
        // listener is exercised.
        grid.getAdapter().getView(1, null, grid).performClick();
        // Row 3 is Tuesday's afternoon, which sits directly below the header at row 2.
        System.out.println("example:   sticky header for row 3 is row " + calendar.findStickyHeaderPosition(3));

        // The cards are copied into an ArrayList so the adapter gets a list that can change size,
        // unlike the fixed-size view Arrays.asList returns.
        List<MessageFragment> cards = new ArrayList<>(Arrays.asList(new CarouselCardDefaultFragment("a", "Blue shirt", "$20", true),
                new CarouselCardDefaultFragment("b", "Red shirt", "$22", false)));
        CarouselAdapter carousel = new CarouselAdapter(context, cards, null, null,
                card -> System.out.println("example:   card " + card.getTitle() + " selected"), CarouselUtils.CarouselMode.CAROUSEL_SINGLE_SELECT);
        // Only change notifications are printed. RecyclerView routes both forms of item change to
        // this three-argument callback, with a null payload when none is given. Inserts, removals
        // and full data-set changes are not printed.
        carousel.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                System.out.println("example:   carousel row " + positionStart + " changed, payload " + payload);
            }
        });
        // Clicking row 1 selects the second card in single-select mode, and the observer prints
        // the rows this changes.
        show("CarouselAdapter", carousel, 1);
        // The chat selects the first card again: only the two selections change.
        carousel.updateFragments(Arrays.asList(new CarouselCardDefaultFragment("a", "Blue shirt", "$20", true),
                new CarouselCardDefaultFragment("b", "Red shirt", "$22", false)));
    }

    /** Creates and binds every row of the adapter in a parent view, prints them and clicks one. */
    private static LinearLayout show(String name, RecyclerView.Adapter adapter, int click) {
        System.out.println("example: " + name + ", " + adapter.getItemCount() + " rows");
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position gets its own holder of the type the adapter reports, with no
            // recycling, so every bind starts from a freshly inflated view.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            // Rows are added in position order so getChildAt(click) returns the row at that
            // adapter position.
            parent.addView(holder.itemView);
            System.out.println("example:   row " + position + ": " + shows(holder.itemView));
        }
        if (click >= 0) {
            View row = parent.getChildAt(click);
            row.performClick();
            // The row is read again after the click to show changes the click made, such as
            // selection or text.
            System.out.println("example:   after the click row " + click + " shows " + shows(row));
        }
        return parent;
    }

    /** The texts a row shows, and its visible rules, in order. */
    private static String shows(View view) {
        // GONE and INVISIBLE views both yield an empty string, so a hidden subtree adds nothing to
        // the output.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView returns its bracketed text at once, so any selection mark below is never
        // added for it.
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder shown = new StringBuilder();
        // An adapter view in an unlaid-out parent may have no children, so each item is built from
        // its adapter with a null convertView instead.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int index = 0; index < list.getAdapter().getCount(); index++) {
                shown.append(shows(list.getAdapter().getView(index, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                shown.append(shows(((ViewGroup) view).getChildAt(index)));
            }
        } else if (view.getId() == R.id.freshchat_bot_list_view_divider) {
            shown.append("[----]");
        }
        // The mark follows the texts of the selected group, for example "[Blue shirt][$20]
        // (selected)".
        if (view.isSelected()) {
            shown.append(" (selected)");
        }
        return shown.toString();
    }
}
