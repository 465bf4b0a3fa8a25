package com.freshchat.consumer.sdk.beans.fragment;

/**
 * A part of a chat message: text, a template, a card.
 */
public abstract class MessageFragment {
}
