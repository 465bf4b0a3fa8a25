/*
 * Builds the content model for a consent layer and turns layer button actions into dispatched
 * events. buildContent walks every tab in settings.third and maps each card group into tab, group
 * and service entries with their sections and switches. It then hands the result, together with a
 * header and footer, to a ContentRenderer and notifies toggleMediator. The same toggleMediator
 * supplies the toggle for each card and switch, and later the user decisions that showLayer sends
 * with a save event. showLayer also reads isAllEnabled, which is fixed when the controller is
 * constructed.
 */
package app.consent.ui

import actions.LayerActionReference
import android.content.Context
import cards.CardContentItem
import cards.CardContentSection
import cards.ControllerIdEntry
import cards.ServiceCardEntry
import com.bugsnag.android.H_2
import com.google.android.gms.internal.ads.oH
import common.UiCommon
import config.BannerSettings
import config.LinksSettings
import config.StyleSettings
import coordination.Coordinator
import events.LayerEventFactory
import footer.FooterContent
import header.HeaderContent
import helpers.UiHelpers
import links.LinkTarget
import mappers.CardMapper
import mediation.SharedModel
import models.CardGroup
import models.CustomValue
import models.DetailedCardsContent
import models.GeneralLabels
import models.HeaderSettings
import models.LinkLabels
import models.LinkValue
import models.PredefinedUISingleServiceCardContent
import models.ServiceLabels
import models.SimpleCardsContent
import models.Tab
import models.TextValue
import models.TitleDescription
import models.UISettings
import modes.DescriptionMode
import overrides.LayerOverrides
import rendering.ContentRenderer
import switches.SwitchItem
import theming.UiTheme
import uilabels.UiLabels
import unboxing.EnumOrdinals

/**
 * Settings is read by position: first is cast to HeaderSettings, second to UISettings and third to
 * the list of tabs. It must carry those types in that order, or the casts throw.
 */
class ConsentLayerController(
    val context: Context,
    val toggleMediator: SharedModel,
    val uiFactory: LayerEventFactory,
    val listAdapter: Coordinator,
    var settings: SharedModel,
    val controllerId: String,
    val styleSettings: StyleSettings?,
    val languageOverride: LayerOverrides?,
    val bannerSettings: BannerSettings,
    var labels: UiLabels,
    val theme: UiTheme,
    val showBanner: Boolean,
    val coordinator: Coordinator,
    val linksSettings: LinksSettings,
    secondLayerGoBackTextColor: Int?
) {
    var eventListener: ContentRenderer? = null
    val cardMapper: CardMapper = CardMapper(25)
    /**
     * Pairs two H_2 values that name UiCommon.openUrl and this controller's showCookiesDialog.
     * buildContent reads its linkHandler and casts it to oH to build link targets and custom
     * sections.
     */
    val callbacks: Coordinator = Coordinator(
        H_2(1, context, UiCommon::class.java, "openUrl", "openUrl(Landroid/content/Context;Ljava/lang/String;)V", 1, 4),
        H_2(1, this, ConsentLayerController::class.java, "showCookiesDialog", "showCookiesDialog(Lcom/usercentrics/sdk/models/settings/PredefinedUIStorageInformationButtonInfo;)V", 0, 5)
    )
    /**
     * Evaluated once at construction, so later reassignment of settings does not change it.
     * showLayer uses it to choose between deny all and accept all.
     */
    var isAllEnabled: Boolean = languageOverride?.allEnabled ?: (settings.second as UISettings).allEnabled

    companion object

    /**
     * The renderer receives the complete content, header and footer in a single render call, and
     * onContentReady is signalled only after that call returns.
     */
    fun buildContent(renderer: ContentRenderer) {
        // Each tab becomes one TabEntry that keeps the tab's title. The when has one branch for
        // detailed cards and one for simple cards.
        val tabs = (settings.third as List<Tab>).map { tab ->
            val tabContent = tab.content
            val definition = tab.title
            when (tabContent) {
                is DetailedCardsContent -> {
                    val groups = tabContent.groups.map { group ->
                        val groupTitle = group.title
                        // Each card becomes a ServiceCardEntry. Its content items come either from
                        // the service's own sections or from the built-in layout below.
                        val services = group.cards.map { service ->
                            val toggle = toggleMediator.toggleForCard(service)
                            val currentLabels = labels
                            // The cast assumes every card in a detailed tab carries single-service
                            // content; any other content type throws ClassCastException.
                            val details = (service.content as PredefinedUISingleServiceCardContent).service
                            val sections = details.sections
                            val linkHelper = callbacks.linkHandler as oH
                            // When the service defines its own sections, they replace the whole
                            // built-in layout, and none of the fallback sections below are added.
                            val contentItems: List<CardContentItem> = if (sections != null) {
                                // Section order is kept. Text values become a titled text section,
                                // and link values become a titled link whose target holds the URL
                                // and linkHelper.a's value for it. Custom values are delegated to
                                // linkHelper.m.
                                sections.map { section ->
                                    when (val value = section.content) {
                                        is TextValue -> CardContentSection(section.title, value.text)
                                        is LinkValue -> {
                                            val link = LinkTarget(value.url, linkHelper.a(value.url))
                                            CardContentSection(section.title, link = link)
                                        }
                                        is CustomValue -> linkHelper.m(section)
                                    }
                                }
                            } else {
                                // In the full layout, the resulting section is placed near the
                                // end, just before the final oH.f item.
                                val additionalInfo = details.additionalInfo
                                val additionalSection = if (additionalInfo != null) linkHelper.m(additionalInfo) else null
                                // SHORT mode keeps six oH-built items in a fixed order.
                                // listOfNotNull drops any that come back null, so a service
                                // lacking all of that data yields an empty list.
                                if (details.mode == DescriptionMode.SHORT) {
                                    listOfNotNull<CardContentItem>(
                                        oH.h(details, currentLabels),
                                        oH.g(details, currentLabels),
                                        oH.d(details, currentLabels),
                                        oH.b(details, currentLabels),
                                        oH.e(details, currentLabels),
                                        oH.f(details, currentLabels)
                                    )
                                } else {
                                    // Full mode builds sixteen candidate sections in a fixed
                                    // order. Each optional part becomes null when its data is
                                    // missing or blank, and listOfNotNull removes those nulls at
                                    // the end.
                                    val hSection = oH.h(details, currentLabels)
                                    val gSection = oH.g(details, currentLabels)
                                    val dSection = oH.d(details, currentLabels)
                                    val primaryItems = UiHelpers.toDisplayList(details.primaryItems)
                                    val hasPrimaryItems = primaryItems.isNotEmpty()
                                    val serviceLabels = currentLabels.serviceLabels as ServiceLabels
                                    // The primary items section appears only when the display list
                                    // is non-empty. It is titled and described by the label's
                                    // TitleDescription.
                                    val primaryItemsSection = if (hasPrimaryItems) {
                                        val label = serviceLabels.primaryItemsLabel as TitleDescription
                                        CardContentSection(label.title, label.description, items = primaryItems)
                                    } else {
                                        null
                                    }
                                    val bSection = oH.b(details, currentLabels)
                                    // When secondaryItemsHidden is set, an empty list is passed,
                                    // so the secondary section is omitted even if the service has
                                    // items.
                                    val secondaryItems = UiHelpers.toDisplayList(
                                        if (details.secondaryItemsHidden) emptyList() else details.secondaryItems
                                    )
                                    val secondaryItemsSection = if (secondaryItems.isNotEmpty()) {
                                        val label = serviceLabels.secondaryItemsLabel as TitleDescription
                                        CardContentSection(label.title, label.description, items = secondaryItems)
                                    } else {
                                        null
                                    }
                                    val processor = details.processor
                                    val processorText = processor?.primaryText
                                    // isNullOrBlank treats a missing processor, a null text and
                                    // whitespace-only text alike. For example, "  " yields no
                                    // section.
                                    val processorSection = if (!processorText.isNullOrBlank()) {
                                        // processorLabels is read by position: first is this
                                        // section's title, while second and third are the title
                                        // and description of the processor details section below.
                                        val label = (serviceLabels.processorLabels as SharedModel).first as String
                                        CardContentSection(label, processorText)
                                    } else {
                                        null
                                    }
                                    // infoText is used without a null check, and blank text omits
                                    // the section.
                                    val infoTextSection = if (!details.infoText.isBlank()) {
                                        val label = serviceLabels.infoTextLabel as String
                                        CardContentSection(label, details.infoText)
                                    } else {
                                        null
                                    }
                                    val processorDetails = processor?.secondaryText
                                    val processorDetailsSection = if (!processorDetails.isNullOrBlank()) {
                                        val processorLabels = serviceLabels.processorLabels as SharedModel
                                        val title = processorLabels.second as String
                                        val items = UiCommon.toItemList(processorDetails)
                                        val description = processorLabels.third as String
                                        CardContentSection(title, description, items = items)
                                    } else {
                                        null
                                    }
                                    val eSection = oH.e(details, currentLabels)
                                    val urls = details.urls
                                    val dataRequestUrl = urls?.dataRequestUrl
                                    // All four URL sections follow the same rule. A null urls
                                    // object, a null URL or a blank URL drops the section;
                                    // otherwise the matching LinkLabels text is paired with a
                                    // LinkTarget built from the URL and linkHelper.a.
                                    val dataRequestSection = if (!dataRequestUrl.isNullOrBlank()) {
                                        val label = (serviceLabels.urlLabels as LinkLabels).dataRequest
                                        val link = LinkTarget(dataRequestUrl, linkHelper.a(dataRequestUrl))
                                        CardContentSection(label, link = link)
                                    } else {
                                        null
                                    }
                                    val privacyPolicyUrl = urls?.privacyPolicyUrl
                                    val privacyPolicySection = if (!privacyPolicyUrl.isNullOrBlank()) {
                                        val label = (serviceLabels.urlLabels as LinkLabels).privacyPolicy
                                        val link = LinkTarget(privacyPolicyUrl, linkHelper.a(privacyPolicyUrl))
                                        CardContentSection(label, link = link)
                                    } else {
                                        null
                                    }
                                    val optOutUrl = urls?.optOutUrl
                                    val optOutSection = if (!optOutUrl.isNullOrBlank()) {
                                        val label = (serviceLabels.urlLabels as LinkLabels).optOut
                                        val link = LinkTarget(optOutUrl, linkHelper.a(optOutUrl))
                                        CardContentSection(label, link = link)
                                    } else {
                                        null
                                    }
                                    val cookiePolicyUrl = urls?.cookiePolicyUrl
                                    val cookiePolicySection = if (!cookiePolicyUrl.isNullOrBlank()) {
                                        val label = (serviceLabels.urlLabels as LinkLabels).cookiePolicy
                                        val link = LinkTarget(cookiePolicyUrl, linkHelper.a(cookiePolicyUrl))
                                        CardContentSection(label, link = link)
                                    } else {
                                        null
                                    }
                                    // This order decides the display order. For example, a service
                                    // with only an info text and a privacy policy URL yields those
                                    // two sections, plus whatever the oH items return.
                                    listOfNotNull<CardContentItem>(
                                        hSection, gSection, dSection, primaryItemsSection, bSection,
                                        secondaryItemsSection, processorSection, infoTextSection,
                                        processorDetailsSection, eSection, dataRequestSection,
                                        privacyPolicySection, optOutSection, cookiePolicySection,
                                        additionalSection, oH.f(details, currentLabels)
                                    )
                                }
                            }
                            // The main switch, when present, is bound to the card-level toggle.
                            // Each extra switch gets its own toggle, looked up by service id and
                            // switch settings. switchItems stays null when the card has no
                            // switches list.
                            val mainSwitch = service.mainSwitch
                            val mainSwitchItem = if (mainSwitch != null) SwitchItem(mainSwitch, toggle) else null
                            val switchItems = service.switches?.map { switchSettings ->
                                SwitchItem(switchSettings, toggleMediator.toggleForSwitch(service.id, switchSettings))
                            }
                            ServiceCardEntry(service.id, service.title, service.description, mainSwitchItem, contentItems, switchItems)
                        }
                        // Each group also carries the optional controller id entry, which is null
                        // for groups without a controller id.
                        GroupEntry(groupTitle, services, buildControllerIdInfo(group))
                    }
                    TabEntry(definition, groups)
                }
                is SimpleCardsContent -> {
                    // Simple tabs skip section building and hand each card, its toggle and
                    // toggleMediator to CardMapper.mapCard.
                    val groups = tabContent.groups.map { group ->
                        val groupTitle = group.title
                        val services = group.cards.map { service ->
                            val toggle = toggleMediator.toggleForCard(service)
                            CardMapper.mapCard(service, toggle, toggleMediator)
                        }
                        GroupEntry(groupTitle, services, buildControllerIdInfo(group))
                    }
                    TabEntry(definition, groups)
                }
            }
        }
        // The initial tab index falls back to 0 when there is no override or the override sets
        // none.
        val content = LayerContent(languageOverride?.initialTabIndex ?: 0, tabs)
        val header = HeaderContent(settings.first as HeaderSettings, linksSettings, this)
        // The button layout comes from styleSettings when present; otherwise null is passed.
        val footer = FooterContent(
            settings.second as UISettings,
            showBanner,
            styleSettings?.buttonLayout,
            labels.linkLabels as LinkLabels,
            theme,
            this
        )
        renderer.render(content, header, footer)
        toggleMediator.onContentReady()
    }

    /**
     * Returns null when the group has no controller id. Otherwise it builds an entry from the id's
     * label and value, the copy label text, and a reference to onCopyControllerId as the copy
     * action.
     */
    fun buildControllerIdInfo(group: CardGroup): ControllerIdEntry? {
        val info = group.controllerId ?: return null
        // A missing copy label falls back to empty text instead of failing.
        val text = (labels.generalLabels as GeneralLabels).copyLabel ?: ""
        val controllerIdCopyCallback = LayerActionReference(
            0,
            this,
            ConsentLayerController::class.java,
            "onCopyControllerId",
            "onCopyControllerId()V",
            0,
            5
        )
        return ControllerIdEntry(info.label, info.value, text, controllerIdCopyCallback)
    }

    /**
     * Maps the type through EnumOrdinals and dispatches one event, built by uiFactory with
     * argument 2, to coordinator. Ordinal 0 accepts all, 1 denies all, 2 saves the user decisions,
     * and 4 picks between deny all and accept all from isAllEnabled. Any other ordinal, such as 3,
     * dispatches nothing.
     */
    fun showLayer(type: Int) {
        val ordinal = EnumOrdinals.ordinal(type)
        val layerCoordinator = coordinator
        val factory = uiFactory
        if (ordinal == 0) {
            layerCoordinator.dispatch(UiHelpers.asEvents(factory.acceptAllEvent(2)))
        } else if (ordinal == 1) {
            layerCoordinator.dispatch(UiHelpers.asEvents(factory.denyAllEvent(2)))
        } else if (ordinal == 2) {
            // userDecisions is read at the moment showLayer runs, so the save event reflects the
            // toggles' state at that time.
            layerCoordinator.dispatch(UiHelpers.asEvents(factory.saveEvent(2, toggleMediator.userDecisions())))
        } else {
            if (ordinal != 4) {
                return
            }
            // When isAllEnabled is true this sends deny all, otherwise accept all. For example, a
            // layer built with allEnabled false dispatches accept all.
            layerCoordinator.dispatch(UiHelpers.asEvents(if (isAllEnabled) factory.denyAllEvent(2) else factory.acceptAllEvent(2)))
        }
    }
}
