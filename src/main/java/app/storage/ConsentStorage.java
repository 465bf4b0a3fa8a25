/*
 * Stores consent state as JSON strings in two PreferenceStores through StorageJson and reads it
 * back with defaults for missing or blank data. Settings are cached in memory. getSettings loads
 * the cache lazily, saveSettings replaces it and clearLocalStorage resets it, so these three must
 * stay in step. The SDK's own keys go to preferenceStore, while the IABTCF and USP keys removed on
 * clear go to secondaryStore. A separate in-memory list of session entries is marked consumed by
 * index pair.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;
import runtime.KTypeRef;
import runtime.TypeFactory;

import model.ConsentBundle;
import model.ConsentHistoryEntry;
import model.ConsentPolicy;
import model.PolicyHolder;
import model.ServiceConsent;

import usp.UspBundle;
import tcf.TcfBundle;

import typeinfo.TypeProjection;

import text.StringSplitter;
import text.StringUtils;

import consent.ConsentActionType;
import consent.ConsentTypeValue;

import json.JsonCodec;

import guards.Preconditions;

import app.dispatch.DispatchHub;

import layout.ButtonLayout;

import persistence.StorageJson;
import persistence.StorageOptions;

import session.SessionEntry;
import session.SessionEntryMissingException;

import collections.CollectionUtils;
import collections.EmptyList;

import keys.KeyGroup;

import logging.Logger;

import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBuffer;
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentAction$Companion;
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentHistory;
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentType$Companion;
import com.usercentrics.sdk.services.deviceStorage.models.StorageService;
import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry;
import com.usercentrics.sdk.services.deviceStorage.models.StorageSettings;
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ConsentStorage implements StorageInstance {
  /**
   * Taken from dispatchHub.primary. Only the IABTCF_* and IABUSPrivacy_String keys are touched
   * through it.
   */
  public final PreferenceStore secondaryStore;
  /**
   * Taken from dispatchHub.secondary. It holds settings, tcf, buffers and the other SDK keys.
   */
  public final PreferenceStore preferenceStore;
  /**
   * Null means not loaded yet or just cleared.
   */
  public StorageSettings cachedSettings;
  /**
   * The caller's list, stored without copying and searched by consumeSessionEntry.
   */
  public final List consentEntries;
  public final Logger logger;
  public final DispatchHub dependencies;

  public ConsentStorage(DispatchHub dispatchHub, Logger logger,
      int i, ArrayList arrayList, StorageOptions storageOptions) {
    this.dependencies = dispatchHub;
    this.logger = logger;
    this.consentEntries = arrayList;
    this.secondaryStore = (PreferenceStore) dispatchHub.primary;
    this.preferenceStore = (PreferenceStore) dispatchHub.secondary;
  }

  public final void clearLocalStorage() {
    this.logger.log("Clearing local storage", null);
    // KeyGroup.entries(12) supplies codes, and each code maps to one key name. A code outside 1 to
    // 12 reaches throw null, which raises NullPointerException.
    int[] iArrEntries = KeyGroup.entries(12);
    int length = iArrEntries.length;
    for (int i = 0; i < length; i++) {
      String strRemoveKey;
      switch (iArrEntries[i]) {
        case 1:
          strRemoveKey = "storage_version";
          break;
        case 2:
          strRemoveKey = "ccpa_timestamp_millis";
          break;
        case 3:
          strRemoveKey = "consents_buffer";
          break;
        case 4:
          strRemoveKey = "session_timestamp";
          break;
        case 5:
          strRemoveKey = "settings";
          break;
        case 6:
          strRemoveKey = "tcf";
          break;
        case 7:
          strRemoveKey = "session_buffer";
          break;
        case 8:
          strRemoveKey = "location";
          break;
        case 9:
          strRemoveKey = "injected_location";
          break;
        case 10:
          strRemoveKey = "ui_variant";
          break;
        case 11:
          strRemoveKey = "ab_testing_variant";
          break;
        case 12:
          strRemoveKey = "user_action_required";
          break;
        default:
          throw null;
      }
      this.preferenceStore.removeKey(strRemoveKey);
    }
    // Same scheme for 19 codes, removed from the secondary store.
    for (int i2 : KeyGroup.entries(19)) {
      String strRemoveKey2;
      switch (i2) {
        case 1:
          strRemoveKey2 = "IABTCF_CmpSdkID";
          break;
        case 2:
          strRemoveKey2 = "IABTCF_CmpSdkVersion";
          break;
        case 3:
          strRemoveKey2 = "IABTCF_PolicyVersion";
          break;
        case 4:
          strRemoveKey2 = "IABTCF_gdprApplies";
          break;
        case 5:
          strRemoveKey2 = "IABTCF_PublisherCC";
          break;
        case 6:
          strRemoveKey2 = "IABTCF_PurposeOneTreatment";
          break;
        case 7:
          strRemoveKey2 = "IABTCF_UseNonStandardStacks";
          break;
        case 8:
          strRemoveKey2 = "IABTCF_TCString";
          break;
        case 9:
          strRemoveKey2 = "IABTCF_VendorConsents";
          break;
        case 10:
          strRemoveKey2 = "IABTCF_VendorLegitimateInterests";
          break;
        case 11:
          strRemoveKey2 = "IABTCF_PurposeConsents";
          break;
        case 12:
          strRemoveKey2 = "IABTCF_PurposeLegitimateInterests";
          break;
        case 13:
          strRemoveKey2 = "IABTCF_SpecialFeaturesOptIns";
          break;
        case 14:
          strRemoveKey2 = "IABTCF_PublisherConsent";
          break;
        case 15:
          strRemoveKey2 = "IABTCF_PublisherLegitimateInterests";
          break;
        case 16:
          strRemoveKey2 = "IABTCF_PublisherCustomPurposesConsents";
          break;
        case 17:
          strRemoveKey2 = "IABTCF_PublisherCustomPurposesLegitimateInterests";
          break;
        case 18:
          strRemoveKey2 = "IABTCF_EnableAdvertiserConsentMode";
          break;
        case 19:
          strRemoveKey2 = "IABTCF_AddtlConsent";
          break;
        default:
          throw null;
      }
      this.secondaryStore.removeKey(strRemoveKey2);
    }
    // Removes IABTCF_PublisherRestrictions1 through IABTCF_PublisherRestrictions11.
    for (int i4 = 1; i4 < 12; i4++) {
      this.secondaryStore.removeKey("IABTCF_PublisherRestrictions" + i4);
    }
    this.secondaryStore.removeKey("IABUSPrivacy_String");
    // Dropping the cache makes the next getSettings reread the store, which now has no settings
    // and so returns the default.
    this.cachedSettings = null;
  }

  /**
   * Returns the cache when it is set. Otherwise it decodes the "settings" string. A missing or
   * blank string, or a null decode result, gives an empty StorageSettings with blank fields and no
   * services. That default is cached too, so later calls skip the store until saveSettings or
   * clearLocalStorage.
   */
  public final StorageSettings getSettings() {
    StorageSettings storageSettings = this.cachedSettings;
    if (storageSettings == null) {
      String string = this.preferenceStore.getString("settings", null);
      if (string == null || StringUtils.isBlank(string)) {
        storageSettings = null;
      } else {
        storageSettings =
            (StorageSettings) StorageJson.decode(StorageJson.instance,
                StorageSettings.Companion.serializer(), string, this.logger);
      }
      if (storageSettings == null) {
        storageSettings = new StorageSettings("", "", "", EmptyList.INSTANCE, "");
      }
      this.cachedSettings = storageSettings;
    }
    return storageSettings;
  }

  /**
   * Not cached, so it rereads and decodes on every call. A missing value becomes "" and then the
   * default StorageTCF(7, null, null).
   */
  public final StorageTCF getTcf() {
    String string = this.preferenceStore.getString("tcf", null);
    if (string == null) {
      string = "";
    }
    StorageTCF storageTCFDecode = null;
    if (!StringUtils.isBlank(string)) {
      storageTCFDecode =
          (StorageTCF) StorageJson.decode(StorageJson.instance,
              StorageTCF.Companion.serializer(), string, this.logger);
    }
    return storageTCFDecode == null ? new StorageTCF(7, null, null)
        : storageTCFDecode;
  }

  /**
   * Collects the non-null a() timestamps of the stored services and returns the largest, or null
   * when there are none. For timestamps 5, null, 9 and 7 the result is 9. getLatestTimestamp
   * computes the same value.
   */
  public final Long getLatestServiceTimestamp() {
    ArrayList arrayList = new ArrayList();
    for (StorageService storageService : (Iterable<StorageService>) getSettings().d) {
      Long lA = storageService.a();
      if (lA != null) {
        arrayList.add(lA);
      }
    }
    Iterator it = arrayList.iterator();
    if (!it.hasNext()) {
      return null;
    }
    long jLongValue = ((Number) it.next()).longValue();
    while (it.hasNext()) {
      long jLongValue2 = ((Number) it.next()).longValue();
      // The running value is replaced only when it is strictly smaller.
      if (Long.valueOf(jLongValue).compareTo(Long.valueOf(jLongValue2)) < 0) {
        jLongValue = jLongValue2;
      }
    }
    return Long.valueOf(jLongValue);
  }

  public final ConsentsBuffer getConsentsBuffer() {
    // Throws unless initialization has happened, as getSessionBuffer also requires.
    Preconditions.ensureInitialized();
    String string = this.preferenceStore.getString("consents_buffer", null);
    if (string == null)
      string = "";
    // Unlike the settings read, blank text is not filtered first, and no logger is passed. A null
    // result becomes an empty buffer.
    ConsentsBuffer consentsBufferConsentsBuffer = (ConsentsBuffer) StorageJson.decode(
        StorageJson.instance, ConsentsBuffer.Companion.serializer(),
        string, null);
    return consentsBufferConsentsBuffer == null
        ? new ConsentsBuffer(EmptyList.INSTANCE)
        : consentsBufferConsentsBuffer;
  }

  /**
   * A first pass makes sure some entry has endIndex equal to i2 and endIndex - 1 equal to i,
   * otherwise it throws SessionEntryMissingException(i, i2). A second pass then consumes every
   * match, so duplicates are all consumed. Both conditions together need i2 == i + 1: with (3, 4)
   * an entry with endIndex 4 matches, while (3, 5) always throws.
   */
  public final void consumeSessionEntry(int i, int i2)
      throws SessionEntryMissingException {
    Object obj;
    Iterator it = this.consentEntries.iterator();
    while (true) {
      if (!it.hasNext()) {
        obj = null;
        break;
      }
      obj = it.next();
      SessionEntry sessionEntry = (SessionEntry) obj;
      if (sessionEntry.endIndex - 1 == i && sessionEntry.endIndex == i2) {
        break;
      }
    }
    if (((SessionEntry) obj) == null) {
      throw new SessionEntryMissingException(i, i2);
    }
    for (SessionEntry sessionEntry2 : (List<SessionEntry>) this.consentEntries) {
      if (sessionEntry2.endIndex - 1 == i && sessionEntry2.endIndex == i2) {
        sessionEntry2.consume();
      }
    }
  }

  public final List getSessionBuffer() {
    Preconditions.ensureInitialized();
    String string = this.preferenceStore.getString("session_buffer", null);
    // A missing or blank buffer gives an empty list without decoding.
    if (string == null || StringUtils.isBlank(string))
      return EmptyList.INSTANCE;
    JsonCodec json = StorageJson.instance;
    // Decodes as a List of StorageSessionEntry. There is no catch here, so a decoding exception
    // reaches the caller.
    return (List) json.decodeFromString(string,
        ButtonLayout.serializerFor(
            json.serializersModule, new KTypeRef(TypeFactory.classOf(List.class),
                Collections.singletonList(new TypeProjection(1,
                    TypeFactory.typeOf(
                        StorageSessionEntry.class))))));
  }

  /**
   * Checks the new version against the cached one, picks the policy URL, converts the services to
   * storage form, then caches and writes the new settings.
   */
  public final void saveSettings(ConsentBundle consentBundle,
      List list) {
    ConsentPolicy consentPolicy = null;
    Intrinsics.checkNotNullParameter(consentBundle, "settings");
    StorageSettings storageSettings = this.cachedSettings;
    String str = storageSettings != null ? storageSettings.e : null;
    PreferenceStore preferenceStore = this.preferenceStore;
    // The version check reads cachedSettings directly, not getSettings, so it is skipped when
    // nothing has been loaded or saved yet. It is also skipped when the cached version is blank or
    // no part indices are listed.
    if (str != null && !StringUtils.isBlank(str) &&
        !consentBundle.versionChecks.isEmpty()) {
      List listSplit = StringSplitter.split(consentBundle.version, new char[] {'.'});
      List listSplit2 = StringSplitter.split(str, new char[] {'.'});
      // Compares the dot-separated parts at each listed index. For stored 1.2.3, new 1.3.0 and
      // checks {1}, parts "2" and "3" differ, so the flag is set; with checks {0} both parts are
      // "1" and nothing is written. Each checked index must exist in both versions or get throws.
      // This step only ever writes "true" and never clears the flag.
      if (consentBundle.versionChecks.contains(0) &&
              !Intrinsics.areEqual(listSplit.get(0), listSplit2.get(0))
          || consentBundle.versionChecks.contains(1) &&
              !Intrinsics.areEqual(listSplit.get(1), listSplit2.get(1))
          || consentBundle.versionChecks.contains(2) &&
              !Intrinsics.areEqual(listSplit.get(2), listSplit2.get(2))) {
        preferenceStore.putString("user_action_required", "true");
      }
    }
    // A non-TCF bundle takes its policy from the USP bundle, a TCF bundle from the TCF bundle.
    // checkNotNull throws if the chosen bundle, its holder or its policy is missing.
    if (!consentBundle.isTcf) {
      UspBundle uspBundle = consentBundle.uspBundle;
      if (uspBundle != null) {
        PolicyHolder policyHolder = (PolicyHolder) uspBundle.policyHolder;
        if (policyHolder != null) {
          consentPolicy = policyHolder.policy;
        }
      }
      Intrinsics.checkNotNull(consentPolicy);
    } else {
      TcfBundle tcfBundle = consentBundle.tcfBundle;
      if (tcfBundle != null) {
        PolicyHolder policyHolder = (PolicyHolder) tcfBundle.policyHolder;
        if (policyHolder != null) {
          consentPolicy = policyHolder.policy;
        }
      }
      Intrinsics.checkNotNull(consentPolicy);
    }
    ArrayList arrayList =
        new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
    // Each history entry keeps its accepted flag, info and timestamp. Its action and type are
    // converted through the companion a() mappers.
    for (ServiceConsent serviceConsent : (Iterable<ServiceConsent>) list) {
      Iterable histories = (Iterable) serviceConsent.consent.entries;
      ArrayList arrayList2 =
          new ArrayList(CollectionUtils.sizeOrDefault(histories, 10));
      for (ConsentHistoryEntry entry : (Iterable<ConsentHistoryEntry>) histories) {
        ConsentActionType actionType = StorageConsentAction$Companion.a(entry.action);
        ConsentTypeValue typeValue = StorageConsentType$Companion.a(entry.type);
        arrayList2.add(new StorageConsentHistory(actionType, entry.accepted,
            typeValue, entry.info, entry.timestamp));
      }
      arrayList.add(new StorageService(arrayList2, serviceConsent.id,
          serviceConsent.secondaryId,
          serviceConsent.consent.hasConsent));
    }
    // The version stored here in field e is what the next saveSettings compares against.
    StorageSettings storageSettings2 = new StorageSettings(consentBundle.id,
        consentBundle.name, consentPolicy.url, arrayList, consentBundle.version);
    // The cache is set before writing, so getSettings returns this same object without decoding
    // the store again.
    this.cachedSettings = storageSettings2;
    preferenceStore.putString("settings", StorageJson.instance.encodeToString(StorageSettings.Companion.serializer(), storageSettings2));
  }

  public final Long getLatestTimestamp() {
    ArrayList arrayList = new ArrayList();
    for (StorageService storageService : (Iterable<StorageService>) getSettings().d) {
      Long lA = storageService.a();
      if (lA != null) {
        arrayList.add(lA);
      }
    }
    Iterator it = arrayList.iterator();
    if (!it.hasNext()) {
      return null;
    }
    long jLongValue = ((Number) it.next()).longValue();
    while (it.hasNext()) {
      long jLongValue2 = ((Number) it.next()).longValue();
      if (Long.valueOf(jLongValue).compareTo(Long.valueOf(jLongValue2)) < 0) {
        jLongValue = jLongValue2;
      }
    }
    return Long.valueOf(jLongValue);
  }

  public final void saveSessionBuffer(Set set) {
    String strEncodeToString;
    JsonCodec json = StorageJson.instance;
    // Encoded as a Set of StorageSessionEntry and read back by getSessionBuffer as a List. Unlike
    // the reads, no initialization check is made here.
    strEncodeToString = json.encodeToString(ButtonLayout.serializerFor(json.serializersModule, new KTypeRef(TypeFactory.classOf(Set.class),
                            Collections.singletonList(new TypeProjection(1,
                                TypeFactory.typeOf(StorageSessionEntry.class))))),
        (Set) set);
    this.preferenceStore.putString("session_buffer", strEncodeToString);
  }
}
