/*
 * Holds the value types of a booking calendar: the parts of a day and the time slots within them.
 * TimeSlot goes through an Android Parcel as two longs, start then end. The Parcel constructor
 * reads them back in that same order, so writeToParcel and that constructor must always change
 * together.
 */
package com.freshchat.consumer.sdk.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A day of a booking calendar, split into parts of the day that hold time slots.
 */
public final class CalendarDay {
    /**
     * Private, so the class only serves as a holder for its nested types and is never built.
     */
    private CalendarDay() {
    }

    public enum PartOfDay {
        MORNING,
        AFTERNOON,
        EVENING
    }

    /** A bookable slot: its start and end, in epoch milliseconds. */
    public static class TimeSlot implements Parcelable {
        private final long from;
        private final long to;

        public TimeSlot(long from, long to) {
            this.from = from;
            this.to = to;
        }

        protected TimeSlot(Parcel in) {
            from = in.readLong();
            to = in.readLong();
        }

        public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
            @Override
            public TimeSlot createFromParcel(Parcel in) {
                return new TimeSlot(in);
            }

            @Override
            public TimeSlot[] newArray(int size) {
                return new TimeSlot[size];
            }
        };

        public long getFrom() {
            return from;
        }

        public long getTo() {
            return to;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLong(from);
            parcel.writeLong(to);
        }
    }
}
