package com.freshchat.consumer.sdk.util;

public final class CarouselUtils {
    private CarouselUtils() {
    }

    /** How a carousel's cards answer a tap. */
    public enum CarouselMode {
        CAROUSEL_READ_ONLY,
        CAROUSEL_SINGLE_SELECT,
        CAROUSEL_MULTI_SELECT
    }
}
