package com.freshchat.consumer.sdk;

import android.widget.ImageView;

/**
 * Loads images into views. The SDK's caller hands one in through ImageLoaderProvider.
 */
public interface FreshchatImageLoader {
    void load(FreshchatImageLoaderRequest request, ImageView imageView);
}
