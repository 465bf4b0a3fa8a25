package com.freshchat.consumer.sdk.service;

/**
 * How a list's data is coming along.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
