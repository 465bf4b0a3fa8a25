/*
 * Builds six of ServiceContainer's services, picking one by the kind given at construction and
 * pulling every dependency from the container inside invoke. Kind 0 opens local storage over a
 * pair of preference stores and brings stored data up to version 5, one step at a time. Kind 1
 * assembles the consent manager, kind 2 a dual loader over two API repositories, kind 3 a checked
 * timeout and kind 4 a single loader. Any other kind, 5 in the container, builds the remote
 * service.
 */
package app.injection;

import functions.Producer;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Lambda;

import strings.StringJoins;

public final class ServiceProvider extends Lambda implements Producer {
    /**
     * Branch selector for invoke; values above 4, and negative values, all reach the default
     * branch.
     */
    public final int kind;
    public final ServiceContainer container;

    public ServiceProvider(ServiceContainer serviceContainer, int kind) {
        super(0);
        this.kind = kind;
        this.container = serviceContainer;
    }

    @Override
    public final Object invoke() {
        ServiceContainer serviceContainer = this.container;
        switch (this.kind) {
            case 0:
                ServiceContainer serviceContainer2 = serviceContainer;
                // Primary and secondary stores are paired once, so the storage and every migration
                // below work on the same two stores.
                prefs.PreferencePair preferencePair = new prefs.PreferencePair((app.storage.PreferenceStore) serviceContainer2.primaryPreferences.getValue(), (app.storage.PreferenceStore) serviceContainer2.secondaryPreferences.getValue());
                logging.Logger logger = serviceContainer2.getLogger();
                json.JsonParser jsonParser = serviceContainer2.getJsonParser();
                ArrayList arrayList = new ArrayList();
                // Five migrations are listed in this fixed order and passed to VersionedStorage
                // along with the target version 5.
                arrayList.addAll(collections.ArrayCollections.listOf(new migration.Migration[]{new migration.StoreMigration(preferencePair, serviceContainer2.getJsonParser())}));
                arrayList.addAll(collections.ArrayCollections.listOf(new migration.Migration[]{new migration.StoreMigration(preferencePair, 2, 1)}));
                arrayList.addAll(collections.ArrayCollections.listOf(new migration.Migration[]{new migration.JsonStoreMigration(preferencePair, serviceContainer2.getJsonParser())}));
                arrayList.addAll(collections.ArrayCollections.listOf(new migration.Migration[]{new migration.StoreMigration(preferencePair, 4, 2)}));
                arrayList.addAll(collections.ArrayCollections.listOf(new migration.Migration[]{new migration.StoreMigration(preferencePair, 5, 3)}));
                localdata.VersionedStorage versionedStorage = new localdata.VersionedStorage(preferencePair, logger, 5, arrayList, jsonParser);
                app.storage.PreferenceStore preferenceStore = versionedStorage.preferenceStore;
                // The version is read from the storage's preferenceStore, while the scan below for
                // existing data looks at the secondary store.
                int storedVersion = preferenceStore.preferences.getInt("storage_version", 0);
                if (storedVersion == 0) {
                    // Without a stored version, migrate only when one of the known keys already holds data
                    int[] keyIndices = enums.IntEnums.values(9);
                    // Key indices come from IntEnums.values(9), and nameOf maps each one to the
                    // preference name checked; the scan stops at the first name found.
                    int length = keyIndices.length;
                    boolean hasStoredKeys = false;
                    for (int index = 0; index < length; index++) {
                        int keyIndex = keyIndices[index];
                        app.storage.PreferenceStore secondaryStore = (app.storage.PreferenceStore) versionedStorage.dependencies.secondary;
                        String key = keys.StorageKeys.nameOf(keyIndex);
                        if (secondaryStore.preferences.contains(key)) {
                            hasStoredKeys = true;
                            break;
                        }
                    }
                    // No existing data: the current version 5 is written at once, so later builds
                    // skip this scan and run no migration.
                    if (!hasStoredKeys) {
                        preferenceStore.preferences.edit().putInt("storage_version", 5).apply();
                        return versionedStorage;
                    }
                } else if (5 <= storedVersion) {
                    preferenceStore.preferences.edit().putInt("storage_version", 5).apply();
                    return versionedStorage;
                }
                // Steps by one from the version after the stored one toward 5; for example, stored
                // 2 starts at target 3, running the 2-to-3 step first, and stored 0 with existing
                // keys starts at the 0-to-1 step.
                Iterator iterator = new ranges.IntStepRange(storedVersion + 1, 5, 1).iterator();
                while (((ranges.IntStepIterator) iterator).hasNext) {
                    int targetVersion = ((ranges.IntStepIterator) iterator).nextInt();
                    try {
                        versionedStorage.consumeSessionEntry(targetVersion - 1, targetVersion);
                    } catch (Throwable th) {
                        // A failing step aborts the build with MigrationException carrying the
                        // cause; the version write below is then skipped, so storage_version keeps
                        // its old value.
                        throw new migration.MigrationException(StringJoins.between("Cannot migrate stored data from ", targetVersion - 1, targetVersion, " to "), th);
                    }
                }
                // Reached only after every step has succeeded.
                preferenceStore.preferences.edit().putInt("storage_version", 5).apply();
                return versionedStorage;
            case 1:
                // SettingsLoader combines the dual loader with region settings; region settings
                // are also passed to the manager directly.
                loader.SettingsLoader settingsLoader = new loader.SettingsLoader((loading.DualLoader) serviceContainer.dualLoader.getValue(), serviceContainer.getRegionSettings());
                region.RegionResolver regionResolver = new region.RegionResolver();
                return new consent.ConsentManager(serviceContainer.getLogger(), serviceContainer.getStorage(), (localdata.LocalStorage) serviceContainer.localStorage.getValue(), (settings.SettingsService) serviceContainer.settingsService.getValue(), (location.LocationService) serviceContainer.locationService.getValue(), (events.EventBus) serviceContainer.eventBus.getValue(), settingsLoader, serviceContainer.getRegionSettings(), regionResolver);
            case 2:
                // Both APIs share the network logger and endpoint resolver and take 1 as their
                // third argument; kind 4 builds a RequestApi with 2 instead.
                api.SettingsApi settingsApi = new api.SettingsApi(serviceContainer.getNetworkLogger(), (endpoints.EndpointResolver) serviceContainer.endpointResolver.getValue(), 1);
                requests.RequestApi requestApi = new requests.RequestApi(serviceContainer.getNetworkLogger(), (endpoints.EndpointResolver) serviceContainer.endpointResolver.getValue(), 1);
                // The RequestApi repository comes first and the SettingsApi one second. Both share
                // the JSON parser, logger, response cache and consent flags, and the byte cast
                // selects that ApiRepository constructor.
                return new loading.DualLoader(new repository.ApiRepository(requestApi, serviceContainer.getJsonParser(), serviceContainer.getLogger(), (cache.ResponseCache) serviceContainer.responseCache.getValue(), (ConsentFlags) serviceContainer.consentFlags.getValue(), (byte) 0), new repository.ApiRepository(settingsApi, serviceContainer.getJsonParser(), serviceContainer.getLogger(), (cache.ResponseCache) serviceContainer.responseCache.getValue(), (ConsentFlags) serviceContainer.consentFlags.getValue(), (byte) 0));
            case 3:
                ServiceContainer serviceContainer3 = serviceContainer;
                long timeout = serviceContainer3.options.d;
                // Zero and negative values are rejected: -5 or 0 logs the warning and yields
                // 10000, while 3000 is returned unchanged.
                if (timeout <= 0) {
                    serviceContainer3.getLogger().warn(text.TextIndent.trimIndent("\n                    Invalid timeoutMillis=" + timeout + ", using the default one \n                    10000 milliseconds. Only positive timeout \n                    values are allowed (>0).\n                    "), null);
                    timeout = 10000;
                }
                return Long.valueOf(timeout);
            case 4:
                // Built like the repositories of kind 2 but over a RequestApi made with 2; the
                // char cast selects a different ApiRepository constructor than the byte cast does.
                return new fetching.SingleLoader(new repository.ApiRepository(new requests.RequestApi(serviceContainer.getNetworkLogger(), (endpoints.EndpointResolver) serviceContainer.endpointResolver.getValue(), 2), serviceContainer.getJsonParser(), serviceContainer.getLogger(), (cache.ResponseCache) serviceContainer.responseCache.getValue(), (ConsentFlags) serviceContainer.consentFlags.getValue(), (char) 0));
            default:
                // Handles kind 5 and any unlisted value; the remote service gets the HTTP client,
                // the logger and options.e_2.
                return new remote.RemoteService((http.HttpClient) serviceContainer.httpClient.getValue(), serviceContainer.getLogger(), serviceContainer.options.e_2);
        }
    }
}
