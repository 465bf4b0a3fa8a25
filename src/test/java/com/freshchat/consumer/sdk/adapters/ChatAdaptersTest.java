/*
 * Exercises the chat list adapters under Robolectric by creating, binding and laying out their
 * rows in a parent shown by an activity, then reading the bound views. Tests click rows and
 * compare what listeners and the observer from recorder append to events, or what a capturing
 * image loader collects. Covers category lists and grids, the status row of GridCategoryAdapter,
 * bot FAQ rows, calendar rows, sticky headers and parcelling, and carousel binding and diffing.
 * The image loader a test installs is reset to null after each test.
 */
package com.freshchat.consumer.sdk.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest;
import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.beans.ICategory;
import com.freshchat.consumer.sdk.beans.fragment.CarouselCardDefaultFragment;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;
import com.freshchat.consumer.sdk.beans.fragment.StaticTemplateFragment;
import com.freshchat.consumer.sdk.service.Status;
import com.freshchat.consumer.sdk.util.CarouselUtils;
import com.freshchat.consumer.sdk.util.ImageLoaderProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every bound row is added to this one layout, so rows from earlier bind calls stay in it.
     */
    private final LinearLayout parent = new LinearLayout(context);

    @Before
    public void showParent() {
        // Making parent the content of a started activity puts later rows in a window-attached
        // hierarchy.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
    }
    /**
     * Click and observer events in the order they happened; JUnit makes a new test instance for
     * each test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void dropImageLoader() {
        // Clearing the loader keeps one test's capturing loader out of the next test.
        ImageLoaderProvider.setImageLoader(null);
    }

    /**
     * A category backed by fixed values; any of them may be null for the null-handling cases.
     */
    private static ICategory category(String title, String description, String iconUrl) {
        return new ICategory() {
            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        };
    }

    private RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int position) {
        // Uses the view type of the position, so adapters with mixed rows get the matching holder.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        parent.addView(holder.itemView);
        // Measures at exactly 480 px wide with free height, then lays out at the measured height,
        // so rows have real sizes before they are checked.
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        parent.layout(0, 0, 480, parent.getMeasuredHeight());
        return holder;
    }

    private static String text(View row, int id) {
        // Throws if the id is missing or does not belong to a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Inserts and removes record only their start position, and range changes also record the
     * payload; counts are not recorded and moves are not captured.
     */
    private RecyclerView.AdapterDataObserver recorder() {
        return new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                events.add("changed");
            }

            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("changed " + start + " " + payload);
            }

            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start);
            }

            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start);
            }
        };
    }

    @Test
    public void categoryListShowsDescriptionAndAltLetterAndReportsClicks() {
        CategoryAdapter<ICategory> adapter = new CategoryAdapter<>(context,
                Arrays.asList(category("billing", "Refunds", ""), category("Ship", null, null)), false,
                (view, position) -> events.add("clicked " + position));
        // Row 0 has an empty icon URL, so the icon is hidden and the upper-cased first letter of
        // the title is shown in its place.
        CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) bind(adapter, 0);
        assertEquals("billing", holder.getNameView().getText().toString());
        assertEquals("Refunds", holder.getDescView().getText().toString());
        assertEquals("B", holder.getIconAltTextView().getText().toString());
        assertEquals(View.GONE, holder.getIconView().getVisibility());
        // The false passed to the constructor gives list rows with start-aligned titles and a
        // description.
        assertEquals(View.TEXT_ALIGNMENT_VIEW_START, holder.getNameView().getTextAlignment());
        // A null description binds as empty text.
        assertEquals("", ((CategoryAdapter.CategoryViewHolder) bind(adapter, 1)).getDescView().getText().toString());
        // The listener receives the row's position, 0 here.
        holder.getRootView().performClick();
        assertEquals(Collections.singletonList("clicked 0"), events);
    }

    @Test
    public void categoryGridDropsDescriptionCentresTitleAndLoadsIcon() {
        List<FreshchatImageLoaderRequest> requests = new ArrayList<>();
        // Records each load request instead of loading, so the URI and target size can be checked.
        ImageLoaderProvider.setImageLoader((request, view) -> requests.add(request));
        CategoryAdapter<ICategory> adapter = new CategoryAdapter<>(context,
                Collections.singletonList(category("Ship", "Orders", "https://example.com/i.png")), true, null);
        CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) bind(adapter, 0);
        // In grid mode the description view is not in the row layout at all, and the holder keeps
        // null.
        assertNull(holder.getDescView());
        assertNull(holder.getRootView().findViewById(R.id.freshchat_category_desc));
        assertEquals(View.TEXT_ALIGNMENT_CENTER, holder.getNameView().getTextAlignment());
        assertEquals(View.VISIBLE, holder.getIconView().getVisibility());
        assertEquals(View.GONE, holder.getIconAltTextView().getVisibility());
        int size = context.getResources().getDimensionPixelSize(R.dimen.freshchat_category_icon_size);
        assertEquals("https://example.com/i.png", requests.get(0).getUri());
        // The target width must equal the category icon size dimension in pixels.
        assertEquals(size, requests.get(0).getTargetWidth());
        // The click listener is null here; the click must still not throw.
        holder.getRootView().performClick();
    }

    @Test
    public void delegateAddsAStatusRowUntilSuccess() {
        // The last argument receives the status whose row was clicked.
        GridCategoryAdapter<ICategory> adapter = new GridCategoryAdapter<>(context,
                Collections.singletonList(category("billing", "Refunds", null)), false, null,
                status -> events.add("status " + status));
        adapter.registerAdapterDataObserver(recorder());
        assertEquals(1, adapter.getItemCount());
        // LOADING appends a status row after the categories, with view type 1 against 0 for
        // category rows.
        adapter.updateStatus(Status.LOADING);
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals("billing", text(bind(adapter, 0).itemView, R.id.freshchat_category_name));
        TextView statusRow = (TextView) bind(adapter, 1).itemView;
        // The status row is a plain TextView carrying the loading string.
        assertEquals(context.getString(R.string.freshchat_status_loading), statusRow.getText().toString());
        statusRow.performClick();
        // SUCCESS removes the status row again; each status change shows as a full changed event,
        // with the click's report in between.
        adapter.updateStatus(Status.SUCCESS);
        assertEquals(1, adapter.getItemCount());
        assertEquals(Arrays.asList("changed", "status LOADING", "changed"), events);
    }

    @Test
    public void botFaqRowsReportTheirItemAndOnlyTheLastLosesItsDivider() {
        List<StaticTemplateFragment> items = Arrays.asList(new StaticTemplateFragment("Track"), new StaticTemplateFragment("Talk"));
        // The listener receives the clicked row's item and the bot name passed to the constructor.
        BotFaqAdapter adapter = new BotFaqAdapter(items, (view, item, botName) -> events.add(botName + " " + item.getLabel()), "Freddy");
        BotFaqAdapter.FaqViewHolder first = (BotFaqAdapter.FaqViewHolder) bind(adapter, 0);
        BotFaqAdapter.FaqViewHolder last = (BotFaqAdapter.FaqViewHolder) bind(adapter, 1);
        assertEquals("Talk", last.getLabelView().getText().toString());
        assertEquals(View.VISIBLE, first.getDividerView().getVisibility());
        // Only the row at the last position hides its divider.
        assertEquals(View.GONE, last.getDividerView().getVisibility());
        last.itemView.performClick();
        assertEquals(Collections.singletonList("Freddy Talk"), events);
    }

    /**
     * Builds an afternoon item with slots from 1000 to 2000 and 3000 to 4000; the assertions rely
     * on the second one.
     */
    private static CalendarAdapter.PartOfDayItem morning() {
        return new CalendarAdapter.PartOfDayItem(CalendarDay.PartOfDay.AFTERNOON,
                Arrays.asList(new CalendarDay.TimeSlot(1000, 2000), new CalendarDay.TimeSlot(3000, 4000)));
    }

    @Test
    public void calendarBindsHeadersAndPartsOfDayWithTheirSlots() {
        CalendarAdapter adapter = new CalendarAdapter(Arrays.asList(new CalendarAdapter.HeaderItem("Monday"), morning()),
                slot -> events.add("slot " + slot.getFrom()));
        // Set before binding, so the part-of-day row's grid is built with three columns.
        adapter.setNumColumns(3);
        assertEquals("Monday", ((TextView) bind(adapter, 0).itemView).getText().toString());
        View row = bind(adapter, 1).itemView;
        // The AFTERNOON value is shown as the label Afternoon.
        assertEquals("Afternoon", text(row, R.id.freshchat_calendar_part_of_day_header));
        GridView grid = row.findViewById(R.id.freshchat_calendar_timeslots_grid_view);
        assertEquals(3, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking the slot view at index 1 reports the second slot, whose from value is 3000.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals(Collections.singletonList("slot 3000"), events);
        TextView header = new TextView(context);
        // bindHeader fills any given TextView with the label of the header at that position.
        adapter.bindHeader(header, 0);
        assertEquals("Monday", header.getText().toString());
    }

    @Test
    public void stickyHeaderIsTheClosestHeaderAtOrAbove() {
        List<CalendarAdapter.CalendarItem> items = new ArrayList<>();
        // Headers land at positions 0 and 4, part-of-day items at the other five.
        for (int index = 0; index < 7; index++) {
            items.add(index == 0 || index == 4 ? new CalendarAdapter.HeaderItem("day " + index) : morning());
        }
        CalendarAdapter adapter = new CalendarAdapter(items, null);
        // A position maps to the nearest header at or before it: 6 and 4 give 4, and 3 gives 0.
        assertEquals(4, adapter.findStickyHeaderPosition(6));
        assertEquals(4, adapter.findStickyHeaderPosition(4));
        assertEquals(0, adapter.findStickyHeaderPosition(3));
        assertTrue(adapter.isHeader(4));
        assertFalse(adapter.isHeader(5));
        assertEquals(R.layout.freshchat_calendar_day_header, adapter.getStickyHeaderLayout(6));
    }

    @Test
    public void calendarItemsSurviveAParcel() {
        Parcel parcel = Parcel.obtain();
        new CalendarAdapter.HeaderItem("Monday").writeToParcel(parcel, 0);
        morning().writeToParcel(parcel, 0);
        // The items were written one after the other, so reading must rewind and then read them in
        // the same order.
        parcel.setDataPosition(0);
        CalendarAdapter.HeaderItem header = CalendarAdapter.HeaderItem.CREATOR.createFromParcel(parcel);
        CalendarAdapter.PartOfDayItem part = CalendarAdapter.PartOfDayItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(0, header.getItemType());
        assertEquals("Monday", header.getLabel());
        assertEquals(1, part.getItemType());
        // assertSame shows the enum constant itself is restored, not just an equal label.
        assertSame(CalendarDay.PartOfDay.AFTERNOON, part.getPartOfDay());
        assertEquals(3000, part.getTimeSlots().get(1).getFrom());
        assertEquals(4000, part.getTimeSlots().get(1).getTo());
    }

    private static List<MessageFragment> cards(boolean firstSelected, String... ids) {
        List<MessageFragment> cards = new ArrayList<>();
        for (String id : ids) {
            // Only the first card can be selected, since the list is empty just on the first pass;
            // titles are Card followed by the id.
            cards.add(new CarouselCardDefaultFragment(id, "Card " + id, "", cards.isEmpty() && firstSelected));
        }
        return cards;
    }

    @Test
    public void payloadBindUpdatesOnlyTheSelection() {
        // Multi-select mode, with card a selected.
        CarouselAdapter adapter = new CarouselAdapter(context, cards(true, "a", "b"), null, null, null,
                CarouselUtils.CarouselMode.CAROUSEL_MULTI_SELECT);
        CarouselAdapter.CarouselViewHolder holder = (CarouselAdapter.CarouselViewHolder) bind(adapter, 0);
        LinearLayout card = (LinearLayout) holder.itemView;
        assertTrue(card.isSelected());
        // A non-empty payload updates only the selected state, taken from position 1, card b,
        // which is unselected; the title stays Card a.
        adapter.onBindViewHolder(holder, 1, Collections.singletonList(Boolean.TRUE));
        assertFalse(card.isSelected());
        assertEquals("Card a", ((TextView) card.getChildAt(0)).getText().toString());
        // An empty payload list gives a full bind, which replaces the title.
        adapter.onBindViewHolder(holder, 1, Collections.emptyList());
        assertEquals("Card b", ((TextView) card.getChildAt(0)).getText().toString());
        // Clicking the unselected card in multi-select mode selects it.
        card.performClick();
        assertTrue(card.isSelected());
    }

    @Test
    public void carouselDiffReportsSelectionChangesInsertsAndRemoves() {
        List<MessageFragment> shown = cards(true, "a", "b");
        CarouselAdapter adapter = new CarouselAdapter(context, shown, null, null, null,
                CarouselUtils.CarouselMode.CAROUSEL_SINGLE_SELECT);
        adapter.registerAdapterDataObserver(recorder());
        // The same ids with card a now unselected show as one change at position 0 with payload
        // true.
        adapter.updateFragments(cards(false, "a", "b"));
        assertEquals(Collections.singletonList("changed 0 true"), events);
        events.clear();
        // Going from a, b to b, c reports the insert of c at 2 before the removal of a at 0.
        adapter.updateFragments(cards(false, "b", "c"));
        assertEquals(Arrays.asList("inserted 2", "removed 0"), events);
        assertEquals(2, adapter.getItemCount());
        // The list given to the constructor is rewritten in place to match the new cards.
        assertEquals(cards(false, "b", "c"), shown);
    }

    @Test
    public void carouselKeepsCardsWhenGivenItsOwnListBack() {
        List<MessageFragment> shown = cards(true, "a", "b");
        CarouselAdapter adapter = new CarouselAdapter(context, shown, null, null, null,
                CarouselUtils.CarouselMode.CAROUSEL_SINGLE_SELECT);
        // The adapter's own list grows by card c before it is handed back.
        shown.addAll(cards(false, "c"));
        adapter.updateFragments(shown);
        // All three cards must remain when the update's source is the very list being shown.
        assertEquals(3, adapter.getItemCount());
    }
}
