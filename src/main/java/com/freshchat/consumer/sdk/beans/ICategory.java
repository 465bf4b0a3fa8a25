package com.freshchat.consumer.sdk.beans;

/**
 * A FAQ category as the category lists show it.
 */
public interface ICategory {
    String getTitle();

    String getDescription();

    String getIconUrl();
}
