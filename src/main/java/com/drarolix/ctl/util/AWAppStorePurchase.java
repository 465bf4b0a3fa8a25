package com.drarolix.ctl.util;

import androidx.annotation.Keep;

/**
 * A purchase as the engine reads it. purchaseState: 1 purchased, 2 pending, 3 cancelled, 4 failed.
 */
@Keep
public final class AWAppStorePurchase {
    public String sku;
    public String orderId;
    public long purchaseTime;
    public long expiryTime;
    public int purchaseState;
    public boolean isAutoRenewing;
    public String purchaseToken;
    public boolean isAcknowledged;
}
