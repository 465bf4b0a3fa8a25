package com.freshchat.consumer.sdk.ui;

import android.view.View;

/**
 * An adapter whose list pins the header of the section on top.
 */
public interface StickyHeaderHandler {
    void bindHeader(View headerView, int position);

    int findStickyHeaderPosition(int position);

    int getStickyHeaderLayout(int position);

    boolean isHeader(int position);
}
