package com.freshchat.consumer.sdk.listeners;

import com.freshchat.consumer.sdk.service.Status;

/**
 * Hears a tap on a list's status row, to retry what failed.
 */
public interface StatusListener {
    void onStatusClick(Status status);
}
