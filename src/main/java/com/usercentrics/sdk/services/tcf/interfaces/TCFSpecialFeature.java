package com.usercentrics.sdk.services.tcf.interfaces;

/**
 * A TCF SpecialFeature entry, as the consent layer's props hold it.
 */
public final class TCFSpecialFeature {
}
