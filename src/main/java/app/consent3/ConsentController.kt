/*
 * Keeps service consents in the settings holder's bundle and tells the rest of the app when they
 * change. Each consent action rewrites the bundle's service list and reports the changed services
 * to analytics. It then calls notifyConsents, which rebuilds the public consent list from the
 * bundle through getVendors and posts an update event from the main dispatcher. After
 * initialization has finished, the TCF consent strings are loaded on a dispatcher before that
 * event is sent; before then, empty strings are sent at once. initialize shows the banner, and
 * saveConsents configures the controller and fetches settings, reporting through the callbacks it
 * is given. The controllerId field is shared: saveConsents refreshes it from storage, and readers
 * fall back to the bundle's id while it is blank.
 */
package app.consent3

import app.banner.BannerState
import app.exception.ConsentException
import app.injection.ServiceContainer
import app.model.ConsentBundle
import app.model.ConsentOrigin
import app.model.ConsentUpdateType
import app.storage.StorageInstance
import app.tcf.TcfHolder
import app.time.TimeProvider
import android.content.Context
import android.os.Looper
import com.usercentrics.ccpa.CCPAData
import com.usercentrics.sdk.UpdatedConsentPayload
import com.usercentrics.sdk.UserDecision
import com.usercentrics.sdk.UsercentricsConsentHistoryEntry
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsServiceConsent

internal class ConsentController(
    private val sdk: ServiceContainer,
    private val options: UsercentricsOptions,
) : ConsentManager() {

    companion object

    /**
     * saveConsents replaces this with the stored settings' controller id when that id is not
     * blank. initialize and sendConsentUpdate use the bundle's id while this field is blank, but
     * the bulk actions pass it to analytics as it stands.
     */
    private var controllerId: String = ""

    /**
     * Reads through the container on every call, so callers see whatever holder the container has
     * at that moment.
     */
    fun tcfService(): TcfHolder = sdk.tcfHolder.value

    override fun getServicesFor(
        origin: ConsentOrigin
    ): ArrayList<UsercentricsServiceConsent> {
        // Every service gets consent true, locked or not. The copies are written to the bundle and
        // go to analytics; the returned list is rebuilt from the bundle by notifyConsents.
        val services = sdk.settingsHolder.value.bundle.services.map {
            it.copy(decisions = it.decisions.copy(consent = true))
        }
        sdk.settingsHolder.value.let { it.bundle = it.bundle.copy(services = services) }
        // The caller's origin is forwarded unchanged, while the other bulk actions always report
        // EXPLICIT.
        sdk.analytics().sendUpdate(
            controllerId = controllerId,
            updatedServices = services,
            type = ConsentUpdateType.ACCEPT_ALL_SERVICES,
            consentOrigin = origin
        )
        return notifyConsents()
    }

    /**
     * Denies everything except locked services. With three services of which only the first is
     * locked, the bundle ends as true, false, false, and those same copies are reported as
     * DENY_ALL_SERVICES.
     */
    override fun getCategories(): ArrayList<UsercentricsServiceConsent> {
        val origin = ConsentOrigin.EXPLICIT
        // essential services keep their consent
        val services = sdk.settingsHolder.value.bundle.services.map {
            it.copy(decisions = it.decisions.copy(consent = it.isLocked))
        }
        sdk.settingsHolder.value.let { it.bundle = it.bundle.copy(services = services) }
        sdk.analytics().sendUpdate(
            controllerId = controllerId,
            updatedServices = services,
            type = ConsentUpdateType.DENY_ALL_SERVICES,
            consentOrigin = origin
        )
        return notifyConsents()
    }

    override fun initialize(
        context: Context,
        abTestingVariant: String?,
        usercentricsVersion: Int,
        updateUI: InitCallback
    ) {
        // main-thread comparison; its result is not used
        if (Looper.getMainLooper() != null) {
            Looper.getMainLooper()?.thread == Thread.currentThread()
        }
        // A null status throws here, so the banner is never built before initialization has
        // produced a status.
        val initStatus = sdk.initState.value.status
            ?: throw ConsentException(
                "Usercentrics is still initializing. Please, check if you are trying to show " +
                    "the UI before the `isReady` was invoked.",
                null,
            )

        // The variant is stored before the banner is built, because setStatus at the end reads it
        // back from shared preferences.
        abTestingVariant?.let { setAbTestingVariant(it) }

        val effectiveControllerId = controllerId.ifBlank {
            sdk.settingsHolder.value.bundle.controllerId
        }

        val uiState = BannerState(
            consentManager = this,
            initStatus = initStatus,
            controllerId = effectiveControllerId,
            settingsService = sdk.settingsService(),
            translations = sdk.translations.value,
            ccpa = sdk.ccpaStore.value,
            settingsHolder = sdk.settingsHolder.value,
            tcfHolder = tcfService(),
            cmpState = sdk.cmpState.value,
            dispatchers = sdk.dispatcher(),
            logger = sdk.logger(),
        )
        // The banner is only built when the layer invokes uiBuilder, and its lifecycle events
        // reach updateUI through this wrapper.
        val lifecycleHandler: InitCallback = { updateUI(it) }
        val uiBuilder = { uiState.createBanner(context, lifecycleHandler) }
        uiState.layer.show(uiBuilder)
        // The EXPLICIT status is dispatched as soon as show returns, without waiting for any
        // choice in the banner.
        setStatus(ConsentStatus.EXPLICIT)
    }

    override suspend fun saveConsents(
        autoSync: Boolean,
        success: SuccessCallback,
        failure: ErrorCallback
    ) {
        // The controller id persisted in storage wins; if the stored id is blank, the current
        // field value is kept.
        controllerId = sdk.storage.value
            .getSettings().controllerId.ifBlank { null } ?: controllerId
        sdk.consentFlags.value.enabled = autoSync
        val application = sdk.controller.value
        // Only a ConsentException is routed to failure and ends the call; other exception types
        // propagate to the caller.
        try {
            application.configure(options)
        } catch (e: ConsentException) {
            failure(e)
            return
        }
        // Captured here so that finishInitialization gets the id as it stood after the storage
        // refresh.
        val updatedControllerId = controllerId
        val onInitialized = { success() }

        val settingsId = application.settingsId
        val applicationSdk = application.sdk
        val storedSettingsId = applicationSdk.storage.value.getSettings().settingsId
        // settings of another configuration are dropped
        if (!storedSettingsId.isBlank() && settingsId != storedSettingsId) {
            // For example, if the stored settings id differs from the configured one, local
            // storage is cleared and the bundle is reset to an empty ConsentBundle before the
            // fetch. A blank stored id skips this reset.
            applicationSdk.storage.value.clearLocalStorage()
            applicationSdk.settingsHolder.value.bundle = ConsentBundle()
        }
        val settingsFetcher = applicationSdk.settingsFetcher.value
        val version = application.version
        val defaultLanguage = application.defaultLanguage
        val onSettingsFetched = {
            application.finishInitialization(updatedControllerId, onInitialized, failure)
        }
        val fetchJob = settingsFetcher.dispatcher.dispatch {
            settingsFetcher.fetch(settingsId, version, defaultLanguage)
        }
        // A fetch error is wrapped in ConsentException with its message, or an empty one, while
        // success leads to finishInitialization, which receives the success callback.
        fetchJob.onFailure { error -> failure(ConsentException(error.message.orEmpty(), error)) }
        fetchJob.onSuccess { onSettingsFetched() }
    }

    /**
     * Applies per-service decisions. Decisions for ids that are not configured are ignored,
     * configured services without a decision keep their consent, and locked services always end as
     * true.
     */
    override fun getCategoryStatuses(decisions: List<UserDecision>): ArrayList<UsercentricsServiceConsent> {
        val consentOrigin = ConsentOrigin.EXPLICIT
        val configured = sdk.settingsHolder.value.bundle.services
        val resurfaceTcf = tcfService().getTcfSettings()?.V ?: false
        // Decisions are generated only when auto sync is on, no decisions were passed, and the TCF
        // settings flag read above is true. In that case every configured service gets the inverse
        // of the TCF deny-all state.
        val suggested = if (isAutoSyncEnabled() && decisions.isEmpty() && resurfaceTcf) {
            val consent = !tcfService().isDenyAll()
            configured.map { UserDecision(it.id, consent) }
        } else {
            decisions
        }

        // associate keeps the last pair for a repeated key, so a later duplicate decision for the
        // same service wins.
        val updatesByServiceId = suggested.associate { it.a to it.b }
        val updatedConfigured = configured.filter { updatesByServiceId.containsKey(it.id) }

        val updatedServices = updatedConfigured.map {
            it.copy(
                decisions = it.decisions.copy(
                    consent = if (it.isLocked) true else updatesByServiceId[it.id] ?: it.decisions.consent
                )
            )
        }
        // The updated services replace their entries in the bundle, which notifyConsents reads.
        val updatedById = updatedServices.associateBy { it.id }
        // Services keep their configured order, because each one is either replaced by its updated
        // copy or kept as it is.
        sdk.settingsHolder.value.let { it.bundle = it.bundle.copy(services = configured.map { s -> updatedById[s.id] ?: s }) }
        // Analytics is skipped when no configured service matched, but notifyConsents still runs
        // and posts an update.
        if (updatedServices.isNotEmpty()) {
            sdk.analytics().sendUpdate(
                controllerId = controllerId,
                updatedServices = updatedServices,
                type = ConsentUpdateType.UPDATE_SERVICES,
                consentOrigin = consentOrigin
            )
        }
        return notifyConsents()
    }

    override fun saveOptOutForCcpa(isOptedOut: Boolean): ArrayList<UsercentricsServiceConsent> {
        val consentOrigin = ConsentOrigin.EXPLICIT
        val ccpaSettings = sdk.settingsHolder.value.bundle.ccpa
        // When the bundle has no CCPA settings or this flag is not true, only a warning is logged.
        // The call then acts as deny-all or accept-all, and nothing is written to the CCPA store.
        if (ccpaSettings?.h != true) {
            sdk.logger().warn("CCPA was not configured", null)
            return if (isOptedOut) getCategories() else getServicesFor(consentOrigin)
        }
        val ccpaStore = sdk.ccpaStore.value
        val timestamp = TimeProvider().millis()
        (ccpaStore.storage as StorageInstance).keyValueStore.put("ccpa_timestamp_millis", timestamp.toString())
        val data = CCPAData(1, true, isOptedOut, ccpaStore.lspact)
        ccpaStore.ccpaStorage.save(data)
        val updateType = if (isOptedOut) ConsentUpdateType.DENY_ALL_SERVICES else ConsentUpdateType.ACCEPT_ALL_SERVICES
        val services = sdk.settingsHolder.value.bundle.services.map {
            // Locked services stay true either way. Opting out leaves locked true and others
            // false, while opting in makes every service true.
            it.copy(decisions = it.decisions.copy(consent = it.isLocked || !isOptedOut))
        }
        sdk.settingsHolder.value.let { it.bundle = it.bundle.copy(services = services) }
        sdk.analytics().sendUpdate(
            controllerId = controllerId,
            updatedServices = services,
            type = updateType,
            consentOrigin = consentOrigin
        )
        return notifyConsents()
    }

    override fun setStatus(event: ConsentStatus) {
        val settingsId = sdk.controller.value.settingsId
        val consentSync = sdk.consentSync.value
        val abTestingVariant = getAbTestingVariant()
        // The status is sent with the controller's settings id and the stored variant, and a
        // failed send is passed to consentSync.report.
        consentSync.dispatcher.dispatch { consentSync.send(event, settingsId, abTestingVariant) }
            .onFailure { error -> consentSync.report(error) }
    }

    override fun getVendors(): ArrayList<UsercentricsServiceConsent> {
        val services = sdk.settingsHolder.value.bundle.services
        // The list is sized to the bundle, with one entry per service in bundle order. The last
        // history entry's origin becomes the entry's origin, which is null when the history is
        // empty.
        return services.mapTo(ArrayList(services.size)) { service ->
            val decisions = service.decisions
            val consent = decisions.consent
            val history = decisions.history.map { historyEntry ->
                UsercentricsConsentHistoryEntry(
                    historyEntry.status,
                    historyEntry.origin,
                    historyEntry.timestamp
                )
            }
            UsercentricsServiceConsent(
                service.id,
                consent,
                history,
                decisions.history.lastOrNull()?.origin,
                service.category,
                service.tcfId,
                service.isLocked
            )
        }
    }

    override fun getConsentState(): ConsentState {
        // The !! operators throw if settings data, the legal basis translations or the init status
        // are still null, so this may only be called after initialization.
        val settingsData = sdk.settingsService().data!!
        val servicesData = sdk.settingsService().data!!
        val legalBasis = sdk.translations.value.legalBasis!!
        val initStatus = sdk.initState.value.status!!
        val location = sdk.locationHolder.value.location
        return ConsentState(
            settingsData.settings,
            servicesData.services,
            legalBasis,
            initStatus,
            location
        )
    }

    /**
     * The bundle flag is read on each call, and getCategoryStatuses uses it to decide whether to
     * generate decisions.
     */
    fun isAutoSyncEnabled() = sdk.settingsHolder.value.bundle.autoSync

    /**
     * Returns null when no variant has been stored yet.
     */
    fun getAbTestingVariant(): String? =
        (sdk.storage.value as StorageInstance).keyValueStore.sharedPreferences.getString("ab_testing_variant", null)

    fun setAbTestingVariant(variantName: String) {
        // Blank names and the name already stored return early, so repeating a variant neither
        // logs nor rewrites storage.
        if (variantName.isBlank() || variantName == getAbTestingVariant()) return
        // The parsed list is empty when the settings data or its list is missing, and it appears
        // in the debug log.
        val variants = sdk.settingsService().data?.settings?.A
            ?.a(sdk.jsonParser())
            .orEmpty()
        sdk.logger().debug("Select AB Testing Variant '$variantName'. Admin Interface list: $variants.", null)
        variants.contains(variantName)
        (sdk.storage.value as StorageInstance).keyValueStore.put("ab_testing_variant", variantName)
    }

    fun sendConsentUpdate(
        consentString: String,
        additionalConsentString: String,
        consents: ArrayList<UsercentricsServiceConsent>
    ) {
        val effectiveControllerId = controllerId.ifBlank { sdk.settingsHolder.value.bundle.controllerId }
        val ccpaSettings = sdk.settingsHolder.value.bundle.ccpa
        // The USP string is filled in only when the CCPA settings pass the same flag check as
        // saveOptOutForCcpa; otherwise an empty string is sent.
        val uspString = if (ccpaSettings?.h == true) sdk.ccpaStore.value.currentData().toUspString() else ""
        val payload = UpdatedConsentPayload(
            consents,
            effectiveControllerId,
            consentString,
            uspString,
            additionalConsentString,
        )
        // dispatchMain makes listeners of the update event run from the main dispatcher.
        sdk.dispatcher().dispatchMain { ConsentEvents.onConsentUpdated(payload) }
    }

    /**
     * The collected list is returned right away. When initialization has finished, the update
     * event follows only after the consent strings load successfully.
     */
    fun notifyConsents(): ArrayList<UsercentricsServiceConsent> {
        val latestConsents = collectServicesConsents()
        if (sdk.initState.value.status != InitStatus.INITIALIZED) {
            sendConsentUpdate("", "", latestConsents)
        } else {
            // consent strings are loaded before the update is sent
            val onConsentStrings = { consentString: String, additionalConsentString: String ->
                sendConsentUpdate(consentString, additionalConsentString, latestConsents)
            }
            sdk.dispatcher().dispatch { tcfService().getConsentStrings() }
                .onSuccess { (consentString, additionalConsentString) ->
                    onConsentStrings(consentString, additionalConsentString)
                }
        }
        return latestConsents
    }

    fun collectServicesConsents(): ArrayList<UsercentricsServiceConsent> {
        val consents: ArrayList<UsercentricsServiceConsent> = getVendors()
        // When the option checked here is set, mediation receives the same list instance that is
        // returned, and its result is reported only on success.
        if (options.g) {
            sdk.dispatcher().dispatch { sdk.mediation().applyConsent(consents) }
                .onSuccess { mediationResult -> sdk.mediation().report(mediationResult) }
        }
        return consents
    }
}
