/*
 * Builds or looks up one dependency per call. Each instance pairs a receiver with a tag, and
 * invoke switches on the tag to produce a value from that receiver. The values include a cache
 * directory, a socket factory, serialization descriptors, view dimensions, HTTP fetches, a UI
 * variant name, event dispatches and a mapped list of TCF stacks. Instances have arity 0 and act
 * as no-argument functions. Results are recomputed on every call, because this class stores
 * nothing between calls.
 */
package app.services;

import androidx.lifecycle.N_2;
import androidx.lifecycle.Y_2;

import app.consent2.NetworkResolver;
import app.consent3.ConsentManager;
import app.consent3.ConsentMappers;
import app.consent3.ConsentMapping;
import app.consent3.DataCaches;
import app.consent3.SdkLauncher;
import app.consent3.StackProps;
import app.storage.PreferenceStore;

import cards.CardComponent;

import collections.CollectionUtils;

import com.bugsnag.android.RootDetector;
import com.bugsnag.android.l0_2;
import com.bugsnag.android.o0_2;
import com.bugsnag.android.x_2;
import com.google.android.gms.internal.ads.W9;
import com.google.android.gms.internal.ads.ZG;
import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.play_billing.C_2;
import com.usercentrics.sdk.UpdatedConsentPayload;
import com.usercentrics.sdk.mediation.data.MediationResultPayload;
import com.usercentrics.sdk.services.tcf.interfaces.TCFData;
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose;
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature;
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack;
import com.usercentrics.sdk.ui.R;
import com.usercentrics.sdk.ui.components.UCTextView;

import config.ClientConfig;

import container.ServiceContainer;

import core.LazyValue;
import kotlin.Unit;

import descriptors.ContextualDescriptor;
import descriptors.DescriptorImpl;
import descriptors.SerialKinds;

import device.BuildInfo;

import events.EventChannel;

import firstlayer.FirstLayerCardsView;

import functions.NullaryFunction;

import http.RestClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

import lang.ArrayWrapper;
import lang.BuilderAction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import links.LinkItemView;

import naming.UiVariants;

import parsing.VariantParser;

import popup.FirstLayerPopupView;

import providers.ValueProvider;

import reflect.ClassReference;

import app.fetch.CachedServiceRequest;

import serialization.DescriptorHashing;

import serializers.PolymorphicTypeSerializer;

import settings.SettingsSnapshot;

import sorting.TaggedComparator;

import tcf.TcfStackModel;

import threading.ThreadChecks;

import tls.TlsContextProvider;

import ui.UiSettings;

import util.Listeners;

import variant.VariantProvider;

import vendors.VendorListService;

/**
 * The tag picks one branch of invoke, and the receiver is cast to the type that branch needs. A
 * receiver of any other type fails the cast. Branches that run only for their effect return
 * Unit.INSTANCE.
 */
public final class DependencyProvider extends Lambda implements NullaryFunction {
    /**
     * Tags 0 to 20 have their own cases, and every other value, including negative ones, falls to
     * default, which expects a ValueProvider.
     */
    public final int tag;
    /**
     * Held as Object so one class can serve receivers of unrelated types, with the right cast
     * chosen per tag.
     */
    public final Object receiver;

    /**
     * The argument order is receiver first and tag second, the reverse of the field order, and the
     * arity 0 passed to Lambda matches the no-argument invoke.
     */
    public DependencyProvider(Object obj, int i) {
        super(0);
        this.tag = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // Starts at 3, the code case 18 keeps for SHEET because that branch never reassigns i.
        int i = 3;
        Unit s_2Var = Unit.INSTANCE;
        // Stays 0 unless case 18 maps a stored variant, and 0 means the default name is used.
        int i5 = 0;
        Object target = this.receiver;
        switch (this.tag) {
            case 0: {
                // Creates a fixed-named subdirectory under the receiver directory.
                File file = new File((File) target, "usercentrics");
                ThreadChecks.verify();
                // The result of mkdirs is ignored, so the File is returned whether the directory
                // already existed, was created, or could not be made.
                file.mkdirs();
                return file;
            }
            case 1:
                // The socket factory comes from whatever SSLContext the provider returns at call
                // time.
                return ((TlsContextProvider) target).sslContext().getSocketFactory();
            case 2: {
                PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer) target;
                // Builds an open polymorphic descriptor with no element descriptors, and
                // BuilderAction tag 3 with the serializer supplies its builder step.
                DescriptorImpl descriptor = C_2.L("kotlinx.serialization.Polymorphic", SerialKinds.OPEN_POLYMORPHIC,
                        new SerialDescriptor[0], new BuilderAction(serializer, 3));
                ClassReference baseClass = serializer.baseClass;
                Intrinsics.checkNotNullParameter(baseClass, "context");
                // The descriptor is wrapped as contextual for the serializer's base class.
                return new ContextualDescriptor(descriptor, baseClass);
            }
            case 3:
                return ((ServiceContainer) target).holder.value;
            case 4: {
                DescriptorImpl descriptor = (DescriptorImpl) target;
                // The hash is computed from the descriptor together with its own type parameters.
                return DescriptorHashing.hashOf(descriptor, descriptor.typeParameters);
            }
            case 5:
                return ((FirstLayerPopupView) target).getResources().getDimensionPixelOffset(R.dimen.ucFirstLayerPopupMargin);
            case 6:
                // Casting getDimension to int truncates the value, so for example 12.7 px becomes
                // 12.
                return (int) ((CardComponent) target).getContext().getResources().getDimension(R.dimen.ucCardVerticalMargin);
            case 7:
                // Reads the SettingsSnapshot held lazily in field d and returns its current value.
                return ((SettingsSnapshot) ((LazyValue) ((ud) target).d).getValue()).current();
            case 8:
                return N_2.f((Y_2) target);
            case 9:
                // findViewById returns null when the view holds no ucLinkText child.
                return (UCTextView) ((LinkItemView) target).findViewById(R.id.ucLinkText);
            case 10: {
                CachedServiceRequest request = (CachedServiceRequest) target;
                VendorListService service = (VendorListService) request.service;
                Map headers = request.headers();
                service.getClass();
                // Appends /gvl/v3/en.json to the resolver's base URL, so network mode ordinals 0
                // and 1 fetch from different hosts, and the request's headers are passed through.
                String url = service.resolver.resolveBaseUrl().concat("/gvl/v3/en.json");
                return service.client.get(url, headers);
            }
            case 11: {
                x_2 client = (x_2) target;
                o0_2 logger = (o0_2) client.g;
                // The casts fail with ClassCastException if fields h and g hold other types.
                return new RootDetector((BuildInfo) client.h, logger);
            }
            case 12:
                return new l0_2((ClientConfig) target);
            case 13: {
                W9 lock = SdkLauncher.lock;
                // Runs only for its effect, and the caller receives Unit.
                SdkLauncher.finishInit((ConsentManager) target);
                return s_2Var;
            }
            case 14: {
                // Without listeners the payload is kept; otherwise each listener is handled.
                EventChannel channel = DataCaches.mediationResult;
                ArrayList listeners = (ArrayList) channel.listeners;
                if (listeners.isEmpty()) {
                    // Only the latest payload is kept, so a second call made before any listener
                    // exists overwrites the first.
                    channel.pendingValue = (MediationResultPayload) target;
                } else {
                    for (Object listener : listeners) {
                        // Each listener is passed to Listeners.handle on its own, and the payload
                        // is not stored on this path.
                        Listeners.handle(listener);
                    }
                }
                return s_2Var;
            }
            case 15: {
                // Follows the same steps as case 14, but on a separate channel for updated-consent
                // payloads, so the two kinds of pending value never overwrite each other.
                EventChannel channel = DataCaches.consentUpdated;
                ArrayList listeners = (ArrayList) channel.listeners;
                if (listeners.isEmpty()) {
                    channel.pendingValue = (UpdatedConsentPayload) target;
                } else {
                    for (Object listener : listeners) {
                        Listeners.handle(listener);
                    }
                }
                return s_2Var;
            }
            case 16:
                return ((FirstLayerCardsView) target).getResources().getDimensionPixelOffset(R.dimen.ucFirstLayerCardsVerticalMargin);
            case 17: {
                CachedServiceRequest request = (CachedServiceRequest) target;
                ZG service = (ZG) request.service;
                Map headers = request.headers();
                service.getClass();
                String url = ((NetworkResolver) service.c).resolveBaseUrl().concat("/tcfac/acp.json");
                return ((RestClient) service.b).get(url, headers);
            }
            case 18: {
                // A UI variant stored in preferences overrides the default once and is then removed.
                UiSettings settings = ((VariantProvider) target).settings;
                PreferenceStore store = settings.preferences;
                // With no stored variant this returns null, and the code goes straight to the
                // default.
                String string = store.preferences.getString("ui_variant", null);
                if (string != null) {
                    // A string the parser rejects yields null, and the key then stays in
                    // preferences.
                    String name = VariantParser.parse(string);
                    if (name != null) {
                        // The key is removed before the name is mapped, so an unknown name that
                        // throws below is still consumed and not retried.
                        store.removeKey("ui_variant");
                        if (name == null) {
                            throw new NullPointerException("Name is null");
                        }
                        // Maps SECOND_LAYER to 1, FULL to 2, SHEET to 3, POPUP_CENTER to 4 and
                        // POPUP_BOTTOM to 5, so a stored FULL gives i5 = 2.
                        if (name.equals("SECOND_LAYER")) {
                            i = 1;
                        } else if (name.equals("FULL")) {
                            i = 2;
                        } else if (!name.equals("SHEET")) {
                            if (name.equals("POPUP_CENTER")) {
                                i = 4;
                            } else {
                                if (!name.equals("POPUP_BOTTOM")) {
                                    // Any other name throws IllegalArgumentException, after the
                                    // stored key has already been removed.
                                    throw new IllegalArgumentException("No enum constant com.usercentrics.sdk.models.settings.PredefinedUIVariant."
                                            .concat(name));
                                }
                                i = 5;
                            }
                        }
                        i5 = i;
                    }
                }
                String variant;
                // A nonzero code is turned back into a variant name through UiVariants, and
                // otherwise the fixed string predefined is returned.
                if (i5 != 0) {
                    variant = UiVariants.nameOf(i5);
                } else {
                    settings.defaults.getClass();
                    variant = "predefined";
                }
                return variant;
            }
            case 19: {
                Object[] array = (Object[]) target;
                // A null receiver throws here instead of producing a wrapper.
                Intrinsics.checkNotNullParameter(array, "array");
                return new ArrayWrapper(array);
            }
            case 20: {
                ConsentMappers companion = ConsentMapping.Companion;
                TCFData tcfData = ((TcfStackModel) target).tcfData;
                companion.getClass();
                Intrinsics.checkNotNullParameter(tcfData, "tcfData");
                // Stacks from field e are sorted with comparator tag 11, so the result follows
                // that order and not the input order.
                List sortedStacks = CollectionUtils.sortedWith((Iterable) tcfData.e, new TaggedComparator(11));
                ArrayList stackProps = new ArrayList<>();
                for (TCFStack stack : (List<TCFStack>) sortedStacks) {
                    ArrayList purposes = new ArrayList<>();
                    // Collects the purposes from field b whose field c appears in the stack's
                    // field d, keeping them in field b's order.
                    for (Object o : (Iterable) tcfData.b) {
                        TCFPurpose purpose = (TCFPurpose) o;
                        if (stack.d.contains(purpose.c)) {
                            purposes.add(o);
                        }
                    }
                    ArrayList features = new ArrayList<>();
                    // Collects the special features from field c whose field c appears in the
                    // stack's field e, in the same way.
                    for (Object o : (Iterable) tcfData.c) {
                        TCFSpecialFeature feature = (TCFSpecialFeature) o;
                        if (stack.e.contains(feature.c)) {
                            features.add(o);
                        }
                    }
                    // A stack counts as consented when any of its purposes or special features is.
                    boolean consented = false;
                    for (Object o : purposes) {
                        // areEqual against Boolean.TRUE treats a null e as not consented, so
                        // purposes with e values null and false give false.
                        if (Intrinsics.areEqual(((TCFPurpose) o).e, Boolean.TRUE)) {
                            consented = true;
                            break;
                        }
                    }
                    // Special features are checked only when no purpose matched.
                    if (!consented) {
                        for (Object o : features) {
                            if (Intrinsics.areEqual(((TCFSpecialFeature) o).e, Boolean.TRUE)) {
                                consented = true;
                                break;
                            }
                        }
                    }
                    stackProps.add(new StackProps(consented, stack));
                }
                // Returns one entry per sorted stack, and an empty stack list gives an empty
                // result.
                return CollectionUtils.toList(stackProps);
            }
            default:
                // Reads the value from the provider's source on each call.
                return ((ValueProvider) target).source.get();
        }
    }
}
