package com.drarolix.ctl;

/**
 * A details request made before billing setup responded, replayed when setup succeeds.
 */
public final class DelayedDetailsRequest {
    public String[] products;
    public String[] subscriptions;
}
