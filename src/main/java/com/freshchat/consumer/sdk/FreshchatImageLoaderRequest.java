/*
 * Describes one image load as a URL plus a target width and height. Callers set these through the
 * Builder, which is the only way to construct a request. If resize is never called, both sizes
 * stay at their default of 0.
 */
package com.freshchat.consumer.sdk;

/**
 * An image to load: its URL and the size to load it at.
 */
public final class FreshchatImageLoaderRequest {
    private final String uri;
    private final int targetWidth;
    private final int targetHeight;

    private FreshchatImageLoaderRequest(Builder builder) {
        this.uri = builder.uri;
        this.targetWidth = builder.targetWidth;
        this.targetHeight = builder.targetHeight;
    }

    public String getUri() {
        return uri;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    /**
     * The request copies the builder's values on build, so later resize calls on the builder don't
     * change requests already built.
     */
    public static final class Builder {
        private final String uri;
        private int targetWidth;
        private int targetHeight;

        public Builder(String uri) {
            this.uri = uri;
        }

        /**
         * Returns the same builder, so calls can be chained as new Builder(uri).resize(w,
         * h).build().
         */
        public Builder resize(int width, int height) {
            this.targetWidth = width;
            this.targetHeight = height;
            return this;
        }

        public FreshchatImageLoaderRequest build() {
            return new FreshchatImageLoaderRequest(this);
        }
    }
}
