/*
 * Turns one calendar row item, set through setItem, into the label and slot list that a row shows.
 * Each getter checks the item's runtime type and returns an empty string or an empty list for rows
 * of another kind, so a row can call all of them without branching. Before setItem is called, the
 * item is null and every getter returns its empty value.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.adapters.CalendarAdapter;
import com.freshchat.consumer.sdk.beans.CalendarDay;

import java.util.Collections;
import java.util.List;

/**
 * What a calendar row shows: a day header's label, or a part of the day's name and its slots.
 */
public class DayViewModel {
    private final Context context;
    private CalendarAdapter.CalendarItem item;

    public DayViewModel(Context context) {
        this.context = context;
    }

    public void setItem(CalendarAdapter.CalendarItem item) {
        this.item = item;
    }

    public String getDayHeaderText() {
        return item instanceof CalendarAdapter.HeaderItem ? ((CalendarAdapter.HeaderItem) item).getLabel() : "";
    }

    public String getPartOfDayHeaderText() {
        if (!(item instanceof CalendarAdapter.PartOfDayItem)) {
            return "";
        }
        CalendarDay.PartOfDay partOfDay = ((CalendarAdapter.PartOfDayItem) item).getPartOfDay();
        // Any part other than morning or afternoon, a null part included, falls through to the
        // evening label.
        int label = partOfDay == CalendarDay.PartOfDay.MORNING ? R.string.freshchat_calendar_morning
                : partOfDay == CalendarDay.PartOfDay.AFTERNOON ? R.string.freshchat_calendar_afternoon
                : R.string.freshchat_calendar_evening;
        return context.getString(label);
    }

    public List<CalendarDay.TimeSlot> getTimeSlots() {
        return item instanceof CalendarAdapter.PartOfDayItem
                ? ((CalendarAdapter.PartOfDayItem) item).getTimeSlots() : Collections.emptyList();
    }
}
