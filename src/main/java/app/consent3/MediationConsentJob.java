/*
 * A suspend block that passes the given service consents to mediated SDKs and returns a
 * MediationResultPayload listing each attempt. It derives an opted-out flag from CCPA state only
 * when CCPA is enabled, then computes a status per consent. If any consent carries the first id of
 * the fixed set, ids in that set go through AdjustBridge. Other consents go to the mediator
 * registered for their template id, and consents with neither are skipped. Every attempt is
 * logged.
 */
package app.consent3;

import com.google.android.gms.internal.ads.ZG;
import com.usercentrics.sdk.UsercentricsServiceConsent;
import com.usercentrics.sdk.mediation.data.ConsentApplied;
import com.usercentrics.sdk.mediation.data.MediationResultPayload;
import com.usercentrics.sdk.v2.settings.data.CCPASettings;

import app.adjust.AdjustBridge;
import app.base.Done;
import app.ccpa.CcpaController;
import app.continuations.Resumption;
import app.coroutines.SuspendBlock;
import app.dispatch.DispatcherScope;
import app.functions.Callback2;
import app.injection.ServiceContainer;
import app.mediation.MediationFacade;
import app.mediation.adjust.AdjustMediator;
import app.mediators.Mediator;
import app.results.Outcomes;
import kotlin.jvm.internal.Intrinsics;
import app.sdkresult.SdkConsentResult;
import app.sets.Sets;
import app.settings.SettingsHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MediationConsentJob extends SuspendBlock implements Callback2 {
  public final ConsentController manager;
  public final List consents;

  public MediationConsentJob(ConsentController consentController, List list, Resumption resumption) {
    // Arity 2 matches the (scope, continuation) pair that invoke receives.
    super(2, resumption);
    this.manager = consentController;
    this.consents = list;
  }

  @Override
  public final Resumption create(Object object, Resumption resumption) {
    // Each start gets a fresh job holding the same controller and consent list.
    return new MediationConsentJob(this.manager, this.consents, resumption);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // Builds a fresh job and runs it at once with Done.INSTANCE as the resume value.
    return ((MediationConsentJob)create((DispatcherScope)object, (Resumption)object2)).invokeSuspend(Done.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object object) {
    // A failed resume value is thrown here, before any consent is passed on.
    Outcomes.throwIfFailure(object);
    ConsentController consentController = this.manager;
    CCPASettings ccpaSettings = ((SettingsHolder)consentController.sdk.settingsHolder.getValue()).settings.d;
    // CCPA counts as enabled only when settings hold a CCPA block with h true; otherwise optedOut
    // stays null.
    boolean ccpaEnabled = ccpaSettings != null ? ccpaSettings.h : false;
    ServiceContainer sdk = consentController.sdk;
    Boolean optedOut;
    if (ccpaEnabled) {
      optedOut = ((CcpaController)sdk.ccpa.getValue()).getCcpaState().optedOut;
    } else {
      optedOut = null;
    } 
    MediationFacade mediation = (MediationFacade)sdk.mediation.getValue();
    mediation.getClass();
    List consents = this.consents;
    Intrinsics.checkNotNullParameter(consents, "consents");
    ZG registry = mediation.registry;
    registry.getClass();
    ArrayList list = new ArrayList<>();
    AdjustMediator adjust = (AdjustMediator)registry.c;
    adjust.getClass();
    Iterable iterable = (Iterable)consents;
    Iterator iterator = iterable.iterator();
    Object found;
    // Finds the first consent whose template id is "Jy6PlrM3"; hasAdjust is 1 only if one exists,
    // and it gates the bridge routing below.
    do {
      if (!iterator.hasNext()) {
        found = null;
        break;
      } 
      found = iterator.next();
    } while (!Intrinsics.areEqual(((UsercentricsServiceConsent)found).a, "Jy6PlrM3"));
    int hasAdjust = found != null ? 1 : 0;
    for (UsercentricsServiceConsent consent : (Iterable<UsercentricsServiceConsent>)iterable) {
      String templateId = consent.a;
      boolean status;
      // A consent with g set always sends true. Otherwise, with no CCPA state it sends b; opted
      // out sends false and not opted out sends true. Example: g false, optedOut TRUE gives false;
      // g false, optedOut null, b true gives true.
      if (!consent.g) {
        if (optedOut == null) {
          status = consent.b;
        } else if (optedOut) {
          status = false;
        } else {
          status = true;
        } 
      } else {
        status = true;
      } 
      if (hasAdjust != 0) {
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        // Ids in this set are routed to the bridge only when hasAdjust is 1. Otherwise they fall
        // through to the registry lookup like any other id.
        if (Sets.of(new String[]{"Jy6PlrM3", "weoN4Lb_MjWLuu", "ocv9HNX_g", "S1_9Vsuj-Q", "t-TPeXsRi",
            "QcD9GVNXZ", "tMLzMavbHZoxW0", "6-qobRfu", "Skj79NodobQ", "HJSPc4ids-Q", "gUbemZYaQwqxss"})
            .contains(templateId)) {
          // The first id uses applyConsent. Each other id maps to a result name and a third-party
          // key passed with the status to applyThirdPartyConsent.
          boolean equals = templateId.equals("Jy6PlrM3");
          AdjustBridge bridge = (AdjustBridge)adjust.sdk;
          SdkConsentResult result;
          if (equals) {
            result = new SdkConsentResult("Adjust", bridge.applyConsent(status));
          } else if (templateId.equals("weoN4Lb_MjWLuu")) {
            result = new SdkConsentResult("AppleAds", bridge.applyThirdPartyConsent("apple_ads", status));
          } else if (templateId.equals("ocv9HNX_g")) {
            result = new SdkConsentResult("Facebook", bridge.applyThirdPartyConsent("facebook", status));
          } else if (templateId.equals("S1_9Vsuj-Q")) {
            result = new SdkConsentResult("GoogleAds", bridge.applyThirdPartyConsent("adwords", status));
          } else if (templateId.equals("t-TPeXsRi")) {
            result = new SdkConsentResult("GoogleMarketingPlatform", bridge.applyThirdPartyConsent("google_marketing_platform", status));
          } else if (templateId.equals("QcD9GVNXZ")) {
            result = new SdkConsentResult("Snapchat", bridge.applyThirdPartyConsent("snapchat", status));
          } else if (templateId.equals("tMLzMavbHZoxW0")) {
            result = new SdkConsentResult("Tencent", bridge.applyThirdPartyConsent("tencent", status));
          } else if (templateId.equals("6-qobRfu")) {
            result = new SdkConsentResult("TikTokSan", bridge.applyThirdPartyConsent("tiktok_san", status));
          } else if (templateId.equals("Skj79NodobQ")) {
            result = new SdkConsentResult("Twitter", bridge.applyThirdPartyConsent("twitter", status));
          } else if (templateId.equals("HJSPc4ids-Q")) {
            result = new SdkConsentResult("YahooGemini", bridge.applyThirdPartyConsent("yahoo_gemini", status));
          } else if (templateId.equals("gUbemZYaQwqxss")) {
            result = new SdkConsentResult("YahooJapanSearch", bridge.applyThirdPartyConsent("yahoo_japan_search", status));
          } else {
            // An id in the set with no branch here is reported as UNKNOWN and not applied.
            result = new SdkConsentResult("UNKNOWN", false);
          } 
          list.add(new ConsentApplied(result.sdkName, templateId, status, result.applied));
          // Skips the registry lookup, so a bridge-routed id never also reaches a registered
          // mediator.
          continue;
        } 
      } 
      Mediator mediator = (Mediator)((Map)registry.b).get(templateId);
      // Consents whose template id has no registered mediator are left out of the payload.
      if (mediator == null)
        continue; 
      // The second argument is true whenever CCPA supplied a state, whether opted out or not.
      boolean applied = mediator.apply(status, optedOut != null);
      list.add(new ConsentApplied(mediator.getSdkName(), templateId, status, applied));
    } 
    MediationResultPayload payload = new MediationResultPayload(list);
    // Example log lines: an applied true status logs "[Mediation] Applied X - Consent is TRUE". A
    // failed one has no prefix and a fixed support message in place of the status.
    for (ConsentApplied applied : (ArrayList<ConsentApplied>)list) {
      String prefix = applied.d ? "Applied " : "";
      // Locale.ROOT keeps the text TRUE or FALSE whatever the device locale.
      String upper = String.valueOf(applied.c).toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(upper, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      String message = "Consent is ".concat(upper);
      if (!applied.d)
        message = "Unable to pass consent. Please, report this issue to Usercentrics. https://usercentricssupport.zendesk.com/hc/en-us/requests/new"; 
      String line = "[Mediation] " + prefix + applied.a + " - " + message;
      mediation.logger.debug(line, null);
    } 
    // The payload wraps the same list that was just logged.
    return payload;
  }
}
