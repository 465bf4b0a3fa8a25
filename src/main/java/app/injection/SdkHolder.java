/*
 * Holds SDK-wide static state, namely an Initializer, a companion object and a shared holder that
 * starts null, plus a container, consent info, context and options on each instance.
 */
package app.injection;

import android.content.Context;

import com.usercentrics.sdk.UsercentricsOptions;

import startup.Initializer;

public final class SdkHolder {
    public static Initializer initializer;
    public static final SdkHolderCompanion Companion = new SdkHolderCompanion();
    public static SdkHolder sharedHolder = null;

    public ServiceContainer container;
    public consentinfo.ConsentInfo consentInfo;
    public Context context;
    public UsercentricsOptions options;
}
