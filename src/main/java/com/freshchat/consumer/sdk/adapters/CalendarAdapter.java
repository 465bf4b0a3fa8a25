/*
 * Lays out a calendar as one flat list of day header rows (type 0) and part-of-day rows (type 1),
 * each part-of-day row carrying a grid of time slots fed to a TimeSlotsAdapter. onCreateViewHolder
 * picks the layout by view type, and onBindViewHolder wraps the item in a DayViewModel and hands
 * it to the matching holder. The StickyHeaderHandler methods find the header above any position
 * and bind its text into a separate sticky view. Items are Parcelable, writing their type first
 * and then their own fields, so the list can be written to a Parcel and rebuilt.
 */
package com.freshchat.consumer.sdk.adapters;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.ui.NonScrollableGridView;
import com.freshchat.consumer.sdk.ui.StickyHeaderHandler;
import com.freshchat.consumer.sdk.util.ErrorLogger;
import com.freshchat.consumer.sdk.util.ListUtils;
import com.freshchat.consumer.sdk.viewmodel.DayViewModel;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements StickyHeaderHandler
{
    /**
     * Header rows and the sticky header share this one layout, and both binding paths cast its
     * root to a TextView.
     */
    private final int headerLayout = R.layout.freshchat_calendar_day_header;
    private final List<CalendarItem> items;
    private final TimeSlotsAdapter.TimeSlotListener timeSlotListener;
    /**
     * Column count for every time-slot grid; it stays 0 until setNumColumns is called, and rows
     * already bound keep the old count until they are rebound.
     */
    private int numColumns;

    public CalendarAdapter(List<CalendarItem> items, TimeSlotsAdapter.TimeSlotListener timeSlotListener) {
        this.timeSlotListener = timeSlotListener;
        this.items = items;
    }

    /**
     * Null only when the list is empty; an out-of-range position still fails inside items.get.
     */
    private CalendarAdapter.CalendarItem getItem(int position) {
        return ListUtils.isEmpty(items) ? null : items.get(position);
    }

    @Override
    public void bindHeader(View headerView, int position) {
        CalendarAdapter.CalendarItem calendarItem = getItem(position);

        if (calendarItem != null) {
            // A throwaway DayViewModel for the item at this position gives the sticky view the
            // same day text a header row would show.
            DayViewModel dayViewModel = new DayViewModel(headerView.getContext());
            dayViewModel.setItem(calendarItem);
            TextView titleView = (TextView) headerView;
            titleView.setText(dayViewModel.getDayHeaderText());
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    @Override
    public int getItemViewType(final int position) {
        // Unlike getItem this reads the list directly; a null entry is treated as type 1, a
        // part-of-day row.
        CalendarAdapter.CalendarItem calendarItem = items.get(position);
        return (calendarItem != null) ? calendarItem.getItemType() : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder calendarViewHolder, int position) {
        // Any exception while binding is logged and swallowed, leaving the row showing whatever it
        // was last bound to.
        try {
            CalendarAdapter.CalendarItem calendarItem = getItem(position);

            if (calendarItem == null) {
                return;
            }

            // A fresh DayViewModel wraps the item on each bind; the holders read from it but do
            // not keep it.
            DayViewModel dayViewModel = new DayViewModel(calendarViewHolder.itemView.getContext());
            dayViewModel.setItem(calendarItem);

            if (calendarViewHolder instanceof CalendarAdapter.HeaderViewHolder) {
                CalendarAdapter.HeaderViewHolder headerViewHolder = (CalendarAdapter.HeaderViewHolder) calendarViewHolder;
                headerViewHolder.bindItem(dayViewModel);
            } else if (calendarViewHolder instanceof CalendarAdapter.PartOfDayViewHolder) {
                CalendarAdapter.PartOfDayViewHolder partOfDayViewHolder = (CalendarAdapter.PartOfDayViewHolder) calendarViewHolder;
                partOfDayViewHolder.bindPartOfDay(dayViewModel);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the header layout; every other type, including 1, gets a part-of-day row.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(headerLayout, parent, false);
            return new CalendarAdapter.HeaderViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.freshchat_calendar_part_of_day_item, parent, false);
        return new CalendarAdapter.PartOfDayViewHolder(v);
    }

    /**
     * To set the number of column of the time slots grid view
     *
     * @param numColumns the number of columns
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    // Walks back to the closest header above the position, or 0 if none is found
    @Override
    public int findStickyHeaderPosition(int position) {
        // Example with items [header, part, part, header, part]: position 4 checks 4 then 3 and
        // returns 3; position 2 checks 2 and 1, stops before index 0, and falls back to 0.
        for (int top = position; top > 0; top--) {
            if (isHeader(top)) {
                return top;
            }
        }
        return 0;
    }

    @Override
    public int getStickyHeaderLayout(int position) {
        return headerLayout;
    }

    @Override
    public boolean isHeader(int position) {
        // Same null rule as getItemViewType: a null entry is never a header.
        CalendarAdapter.CalendarItem calendarItem = items.get(position);
        return null != calendarItem && calendarItem.getItemType() == 0;
    }

    /**
     * Base for every list item; itemType 0 marks a day header and 1 a part of day, and it is
     * always the first int in the item's parcel.
     */
    public abstract static class CalendarItem implements Parcelable {

        private final int itemType;

        public CalendarItem(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Subclass parcel constructors call this first, so the type int is read before their own
         * fields, in the same order writeBaseToParcel and writeToParcel wrote them.
         */
        public CalendarItem(@NonNull Parcel in) {
            itemType = in.readInt();
        }

        public void writeBaseToParcel(@NonNull Parcel parcel) {
            parcel.writeInt(itemType);
        }

        public int getItemType() {
            return itemType;
        }
    }

    public static class HeaderItem extends CalendarAdapter.CalendarItem {

        private final String label;

        public HeaderItem(String label) {
            super(0);
            this.label = label;
        }

        private HeaderItem(Parcel in) {
            super(in);
            label = in.readString();
        }


        public static final Parcelable.Creator<HeaderItem> CREATOR = new Parcelable.Creator<HeaderItem>() {
            @Override
            public HeaderItem createFromParcel(Parcel in) {
                return new HeaderItem(in);
            }

            @Override
            public HeaderItem[] newArray(int size) {
                return new HeaderItem[size];
            }
        };

        public String getLabel() {
            return label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            super.writeBaseToParcel(parcel);
            parcel.writeString(label);
        }
    }

    public static class PartOfDayItem extends CalendarAdapter.CalendarItem {
        private final CalendarDay.PartOfDay partOfDay;
        private final List<CalendarDay.TimeSlot> timeSlots;

        public PartOfDayItem(CalendarDay.PartOfDay partOfDay, List<CalendarDay.TimeSlot> timeSlots) {
            super(1);
            this.partOfDay = partOfDay;
            this.timeSlots = timeSlots;
        }

        private PartOfDayItem(Parcel in) {
            super(in);
            // The enum is stored by ordinal, so reading depends on PartOfDay keeping the same
            // constant order between writing and reading.
            partOfDay = CalendarDay.PartOfDay.values()[in.readInt()];
            // Read with TimeSlot.CREATOR to match the writeTypedList call in writeToParcel.
            timeSlots = in.createTypedArrayList(CalendarDay.TimeSlot.CREATOR);
        }


        public static final Parcelable.Creator<PartOfDayItem> CREATOR = new Parcelable.Creator<PartOfDayItem>() {
            @Override
            public PartOfDayItem createFromParcel(Parcel in) {
                return new PartOfDayItem(in);
            }

            @Override
            public PartOfDayItem[] newArray(int size) {
                return new PartOfDayItem[size];
            }
        };

        public CalendarDay.PartOfDay getPartOfDay() {
            return partOfDay;
        }

        public List<CalendarDay.TimeSlot> getTimeSlots() {
            return timeSlots;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            super.writeBaseToParcel(parcel);
            parcel.writeInt(partOfDay.ordinal());
            parcel.writeTypedList(timeSlots);
        }
    }


    /**
     * Inner rather than static, so each bind reads the adapter's current numColumns and its
     * timeSlotListener.
     */
    public class PartOfDayViewHolder extends RecyclerView.ViewHolder {

        private final TextView partOfDayHeaderText;
        private final NonScrollableGridView timeSlotsGrid;

        private PartOfDayViewHolder(View v) {
            super(v);
            partOfDayHeaderText = v.findViewById(R.id.freshchat_calendar_part_of_day_header);
            timeSlotsGrid = v.findViewById(R.id.freshchat_calendar_timeslots_grid_view);
        }

        private void bindPartOfDay(DayViewModel dayViewModel) {
            partOfDayHeaderText.setText(dayViewModel.getPartOfDayHeaderText());
            timeSlotsGrid.setNumColumns(numColumns);
            // Every bind builds a new TimeSlotsAdapter for the grid, all of them sharing the
            // adapter's one time-slot listener.
            TimeSlotsAdapter timeSlotsAdapter = new TimeSlotsAdapter(dayViewModel.getTimeSlots(), timeSlotListener);
            timeSlotsGrid.setAdapter(timeSlotsAdapter);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView headerText;

        private HeaderViewHolder(View v) {
            super(v);
            // The root view itself is the header text, so the header layout must be a TextView.
            headerText = (TextView) v;
        }

        private void bindItem(DayViewModel dayViewModel) {
            headerText.setText(dayViewModel.getDayHeaderText());
        }
    }
}
