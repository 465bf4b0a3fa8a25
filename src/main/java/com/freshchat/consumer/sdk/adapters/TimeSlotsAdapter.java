/*
 * A list adapter for an AdapterView, such as the calendar's slot grid, with one TextView per time
 * slot. Each view shows the slot's start time in the context's time format. A tap calls the
 * listener, if one is set, with that view's slot.
 */
package com.freshchat.consumer.sdk.adapters;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.util.ListUtils;

import java.util.List;

/**
 * The time slots of a part of the day, as a grid of start times. A tap reports the slot.
 */
public class TimeSlotsAdapter extends BaseAdapter {
    private final List<CalendarDay.TimeSlot> timeSlots;
    private final TimeSlotListener timeSlotListener;

    public interface TimeSlotListener {
        void onTimeSlotClick(CalendarDay.TimeSlot timeSlot);
    }

    public TimeSlotsAdapter(List<CalendarDay.TimeSlot> timeSlots, TimeSlotListener timeSlotListener) {
        this.timeSlots = timeSlots;
        this.timeSlotListener = timeSlotListener;
    }

    @Override
    public int getCount() {
        return ListUtils.size(timeSlots);
    }

    @Override
    public CalendarDay.TimeSlot getItem(int position) {
        // Reads the list directly, so the position must be in range.
        return timeSlots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; the inflated layout's root must be a
        // TextView for the cast.
        TextView slotView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.freshchat_calendar_time_slot_item, parent, false));
        CalendarDay.TimeSlot timeSlot = getItem(position);
        // The start time is taken as epoch milliseconds. For example, 34,200,000 formats as the
        // clock time of that instant in the device's default time zone.
        slotView.setText(DateFormat.getTimeFormat(parent.getContext()).format(timeSlot.getFrom()));
        // The listener is replaced on every bind, so a recycled view reports the slot it now
        // shows, not the one it showed before.
        slotView.setOnClickListener(view -> {
            if (timeSlotListener != null) {
                timeSlotListener.onTimeSlotClick(timeSlot);
            }
        });
        return slotView;
    }
}
