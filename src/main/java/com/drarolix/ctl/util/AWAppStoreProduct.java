/*
 * Carries one product's fields for the native engine to read; @Keep stops shrinking tools from
 * removing or renaming the class and its fields.
 */
package com.drarolix.ctl.util;

import androidx.annotation.Keep;

/**
 * A product as the engine reads it.
 */
@Keep
public final class AWAppStoreProduct {
    public String identifier;
    public String title;
    public String description;
    public String price;
    public long rawPrice;

    public AWAppStoreProduct(String identifier, String title, String description, String price, long rawPrice) {
        this.identifier = identifier;
        this.title = title;
        this.description = description;
        this.price = price;
        this.rawPrice = rawPrice;
    }
}
