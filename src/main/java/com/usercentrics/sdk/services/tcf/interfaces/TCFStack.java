package com.usercentrics.sdk.services.tcf.interfaces;

/**
 * A TCF Stack entry, as the consent layer's props hold it.
 */
public final class TCFStack {
}
