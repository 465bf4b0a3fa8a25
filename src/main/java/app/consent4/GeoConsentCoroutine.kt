/*
 * Decides which consent variant applies at the user's location, then either sets up consents for a
 * first load or merges newer settings into the stored consents. invoke runs as a dispatched task.
 * It reads the settings and location cached on the consents service and writes the variant back to
 * it. The blank-id flag passed from loadConsentSettings chooses between the two branches. At the
 * end it checks the application's location and the stored variant, and throws
 * IllegalStateException if either check fails.
 */
package app.consent4

import I5.l_2
import ccpa.CcpaService
import com.usercentrics.ccpa.CCPAData
import com.usercentrics.sdk.v2.consent.data.DataTransferObject
import config.CcpaRegion
import data.ConsentAction
import data.ConsentType
import handlers.ConsentEventHandler
import merge.MergeResult
import storage.LocalStorage
import tasks.TaskScope
import tcf.TcfService
import util.ServiceLists

class GeoConsentCoroutine(
    val controller: ConsentController,
    val isControllerIdEmpty: Boolean,
    val controllerId: String
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val app3 = controller.application.consentsService.value

        val serviceManager2 = app3.settingsService

        val userConfig2 = serviceManager2.settings

        val cachedService = app3.locationService

        val locationInfo = cachedService.location

        val geoRuleInfo = userConfig2.ccpa

        // 2 when CCPA applies at the user's location, 3 when TCF is enabled, otherwise 1
        val scopeTagV2 = if ((geoRuleInfo != null && geoRuleInfo.h) || userConfig2.ccpaOverride != null) {
            // An override with no CCPA settings falls back to the ordinal of US_CA_ONLY. Example:
            // locationInfo "US"/"NY" gives 1 under ordinal 0 but 2 under ordinal 1, and ordinal 2
            // gives 2 at any location.
            when ((geoRuleInfo?.i ?: CcpaRegion.US_CA_ONLY).ordinal) {
                0 -> {
                    if (locationInfo.a != "US") {
                        1
                    } else if (locationInfo.b == "CA" || l_2.v1(locationInfo.b, "CA")) {
                        2
                    } else {
                        1
                    }
                }
                1 -> {
                    if (locationInfo.a != "US") {
                        1
                    } else {
                        2
                    }
                }
                2 -> 2
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            if (userConfig2.isTcfEnabled) {
                3
            } else {
                1
            }
        }

        // The variant is stored before the branches run, because hasConsents receives it from app3
        // and the final check reads it back.
        app3.variant = scopeTagV2

        val settings = serviceManager2.settings

        val locationInfo2 = cachedService.location

        val decisionCache = app3.decisionHandler

        if (isControllerIdEmpty) {
            // Stored consents are reapplied to the current services. Without them, every service
            // gets implicit consents tagged as an initial page load.
            if (app3.hasConsents(app3.variant, settings, locationInfo2.b())) {
                app3.applyConsents(serviceManager2.settings.services, controllerId)
            } else {
                decisionCache.createInitialConsents(
                    controllerId,
                    serviceManager2.settings.services,
                    ConsentAction.INITIAL_PAGE_LOAD,
                    ConsentType.IMPLICIT
                )

                if (serviceManager2.settings.isTcfEnabled) {
                    (app3.tcf as TcfService).updateConsentString("")

                    if (serviceManager2.isAdditionalConsentEnabled()) {
                        val authorizationResolver = app3.additionalConsentService

                        if (!authorizationResolver.isInitialized()) {
                            authorizationResolver.initialize(emptyList())
                        }
                    }
                }
            }

            val ccpaSettings = settings.ccpa

            // When the CCPA settings are active but the variant is not 2, the stored CCPA
            // timestamp is reset to 0 and a fresh CCPAData record is saved.
            if (ccpaSettings != null && ccpaSettings.h &&
                    app3.variant != 2) {
                val ccpaService = app3.ccpaInstance.service as CcpaService

                val storage = ccpaService.storage as LocalStorage

                storage.keyValueStorage.put("ccpa_timestamp_millis", 0L.toString())

                val ccpaData = CCPAData(1, null, null, null)

                ccpaService.dataStore.save(ccpaData)
            }
        } else {
            // hasConsents is taken before the merge, so it reflects consents stored earlier rather
            // than the ones written below.
            val hasConsents = app3.hasConsents(app3.variant, settings, locationInfo2.b())

            var mergeResult: MergeResult? = null

            val newSettings = decisionCache.settingsHolder.current?.data

            // Without newer settings data nothing is merged: mergeResult stays null and no
            // consents change.
            if (newSettings != null) {
                val result = decisionCache.mergeSettings()
                mergeResult = result

                val changedServices = result.changedServices
                val hasChanges = changedServices.isNotEmpty()
                val services = result.services
                val mergedSettings = result.settings

                // Changed services first get implicit consents under ESSENTIAL_CHANGE. New
                // services are layered on top of that result, but only when no consents were
                // stored.
                var updatedServices = if (hasChanges) {
                    decisionCache.updateServices(
                        controllerId,
                        services,
                        DataTransferObject.a(
                            newSettings,
                            mergedSettings.id,
                            changedServices,
                            ConsentAction.ESSENTIAL_CHANGE,
                            ConsentType.IMPLICIT
                        )
                    )
                } else {
                    services
                }

                val newServices = result.newServices

                if (newServices.isNotEmpty() && !hasConsents) {
                    updatedServices = decisionCache.updateServices(
                        controllerId,
                        updatedServices,
                        DataTransferObject.a(
                            newSettings,
                            mergedSettings.id,
                            newServices,
                            ConsentAction.INITIAL_PAGE_LOAD,
                            ConsentType.IMPLICIT
                        )
                    )
                }

                val settingsService = decisionCache.settingsService
                // The updated services replace their entries in the current service list, and the
                // settings are saved to local storage before the change event fires; the event
                // fires only when services changed.
                val updatedSettings = mergedSettings.copy(
                    services = ServiceLists.merge(settingsService.settings.services, updatedServices)
                )
                settingsService.settings = updatedSettings

                (decisionCache.storage as LocalStorage).saveSettings(updatedSettings, updatedServices)

                if (hasChanges) {
                    (decisionCache.eventHandler as ConsentEventHandler).onConsentAction(ConsentAction.ESSENTIAL_CHANGE)
                }
            }

            val serviceList = mergeResult?.newServices

            // New services take stored consents only when hasConsents is true, so each new service
            // goes through exactly one of the two paths.
            if (serviceList != null &&
                !serviceList.isEmpty() && hasConsents) {
                app3.applyConsents(serviceList, controllerId)
            }
        }

        val app4 = controller.application

        // Both checks run after either branch, so a throw here comes after consents have already
        // been written.
        if (app4.locationService.value.location.a()) {
            throw IllegalStateException("Location cannot be empty")
        }

        if (app4.consentsService.value.variant == 0) {
            throw IllegalStateException("No variant value")
        }
    }

}
