/*
 * Resolves which settings id and CCPA flag apply to the user, then loads consents and fetches
 * settings through dispatched tasks. resolveGeoRule fills the shared fields region, language,
 * jsonFileVersion and isCcpaApplicable, and stores the location on the application's location
 * service. loadConsentSettings and fetchSettings then read that state. fetchSettings sends region
 * as the settings id, so resolveGeoRule has to run first or an empty id goes out. Both task
 * methods report back only through the listeners attached to the dispatched task.
 */
package app.consent4

import adapters.CallbackAdapter
import com.google.android.gms.internal.ads.W9
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.ruleset.data.GeoRule
import com.usercentrics.sdk.v2.ruleset.data.RuleSet
import com.usercentrics.sdk.v2.ruleset.data.SessionGeoRule
import core.ApplicationContainer
import errors.SdkException
import handlers.RuleSetRequest
import handlers.SettingsResultHandler
import json.JsonParser
import kotlinx.serialization.decodeFromString
import listeners.SuccessListener
import remote.FetchSettingsTask
import requests.SettingsCallback

class ConsentController(
    val application: ApplicationContainer
) {

    /**
     * Set only on the rule-set path of resolveGeoRule; an explicit settings id in the options
     * leaves it unchanged.
     */
    var isCcpaApplicable = false

    var jsonFileVersion = ""

    val settingsCache = W9(3)

    var region = ""

    var language = ""

    suspend fun resolveGeoRule(options: UsercentricsOptions) {
        language = options.b
        // A blank version falls back to "latest", so after this call jsonFileVersion is never
        // blank.
        jsonFileVersion = if (options.c.isBlank()) "latest" else options.c

        // A non-blank options.a is used as the settings id directly: no rule set is fetched, and
        // isCcpaApplicable and the stored location keep their previous values.
        if (!options.a.isBlank()) {
            region = options.a
            settingsCache.a(region)
            return
        }

        val ruleSetService = application.ruleSetService.value

        val api = ruleSetService.api

        val response = api.execute(RuleSetRequest(api, 3, options.f))

        val ruleSet: RuleSet = JsonParser.json.decodeFromString<RuleSet>(response.body)

        var location: UsercentricsLocation = response.location()

        // When location.a() is true for the location from the response, the location service's own
        // location is used instead; if that service has none, the call fails with SdkException.
        if (location.a()) {
            val locationService = ruleSetService.locationService
            if (!locationService.isLocationAvailable()) {
                throw SdkException(
                    "Unable to find user current location.",
                    null
                )
            }
            location = locationService.location
        }

        // A rule matching the region wins over one matching only the country
        var resolvedRule: GeoRule? = null
        var rule: GeoRule? = null

        // Example: with location.a "X" and location.b "Y", rules [R1 listing X, R2 listing Y]
        // resolve to R2 despite their order; if R1 and R3 both list only X, rule ends as R3,
        // because each later country match overwrites the earlier one.
        for (singleRule in ruleSet.a) {
            if (singleRule.b.contains(location.b)) {
                resolvedRule = singleRule
                break
            }
            if (singleRule.b.contains(location.a)) {
                rule = singleRule
            }
        }

        if (resolvedRule != null) {
            rule = resolvedRule
        }

        val ruleFlag: Boolean
        val settingsId: String
        // With no match, the rule set's default supplies both the id and the flag, and it is the
        // only source of a true flag; a matched rule always yields false.
        if (rule == null) {
            val defaultRule = ruleSet.b
            ruleFlag = defaultRule.b
            settingsId = defaultRule.a
        } else {
            ruleFlag = false
            settingsId = rule.a
        }

        val sessionRule = SessionGeoRule(settingsId, ruleFlag, location)

        // region ends up holding the resolved settings id, which fetchSettings later sends.
        region = sessionRule.a
        settingsCache.a(sessionRule.a)
        isCcpaApplicable = sessionRule.b
        application.locationService.value.setLocation(sessionRule.c)
    }

    fun loadConsentSettings(
        id: String,
        success: SuccessListener,
        error: (SdkException) -> Unit
    ) {
        // A blank id makes the coroutine create or reapply initial consents instead of merging
        // newer settings into stored ones.
        val isIdBlank: Boolean = id.isBlank()

        val task = application.dispatcher().dispatch(
            GeoConsentCoroutine(this, isIdBlank, id)
        )

        task.onSuccess(SuccessCallbackAdapter(success, 0))
        task.onFailure(CallbackAdapter(error, 9))
    }

    fun fetchSettings(
        controllerId: String,
        languageCode: String?,
        success: () -> Unit,
        error: (SdkException) -> Unit
    ) {
        // These values are read when the call is made, so a later resolveGeoRule does not change a
        // fetch that has already been dispatched.
        val settingsId = region

        val callbacks = SettingsCallback(languageCode, this, success)

        val settingsService = application.settingsService.value

        val fileVersion = jsonFileVersion

        // A null languageCode falls back to the language stored by the last resolveGeoRule.
        val locale = languageCode ?: language

        val resultHandler = SettingsResultHandler(settingsService, 4, callbacks)

        val repository = settingsService.repository

        val fetchTask = FetchSettingsTask(
            repository,
            controllerId,
            settingsId,
            fileVersion,
            locale
        )

        // The fetched result goes to SettingsResultHandler, which passes it on to the callbacks
        // holding success; a failed fetch goes to error.
        val task = repository.dispatcher.dispatch(fetchTask)

        task.onSuccess(CallbackAdapter(resultHandler, 2))

        task.onFailure(CallbackAdapter(error, 3))
    }
}
