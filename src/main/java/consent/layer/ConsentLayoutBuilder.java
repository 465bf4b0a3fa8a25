/*
 * Builds the consent-screen model for one of three layer variants, chosen by the ordinal of the
 * context's variant. Ordinal 0 hands settings, labels and services to LegacyLayoutBuilder. Ordinal
 * 1 passes the same inputs, plus a stored opt-out flag, to Ro. Ordinal 2 builds a TCF first layer
 * and a two-tab second layer inline from two mappers that share one TCFData object. Control enters
 * through g, which gets a fresh instance from b with the same context and bundle and then runs j.
 * j reads the context's stores and the bundle, then returns one ConsentResult, or throws m_2 for
 * any other ordinal.
 */
package consent.layer;

import app.consent.ConsentEntryComparator;

import D3.j0_2;

import disclosure.DisclosureEntryBuilder;

import footer.PoweredByLabel;

import I5.l_2;

import K5.m_2;

import labels.ConsentLabels;

import legacy.LegacyLayoutBuilder;

import ordinals.Ordinals;

import com.google.android.gms.internal.ads.Ro;
import com.usercentrics.sdk.AdTechProvider;
import com.usercentrics.sdk.models.settings.ServicesIdStrategy$Companion;
import com.usercentrics.sdk.services.tcf.interfaces.TCFData;
import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature;
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose;
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor;
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject;
import com.usercentrics.sdk.v2.settings.data.FirstLayer;
import com.usercentrics.sdk.v2.settings.data.TCF2Settings;
import com.usercentrics.sdk.v2.settings.data.UsercentricsCustomization;
import com.usercentrics.sdk.v2.settings.data.UsercentricsLabels;
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings;
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization;
import com.usercentrics.tcf.core.model.gvl.VendorUrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import o5.s_2;

import p5.i_2;

import r5.d_2;

import servicesstore.DataHolder;

import settingsmodel.CloseOption;
import settingsmodel.LayerStyle;
import settingsmodel.ServiceDisplayFormat;
import settingsmodel.SettingsData;
import settingsmodel.TextAlignment;

import settingsstore.SettingsHolder;

import storage.StorageDisclosure;

import t5.g_2;

import tcflayer.TcfLayerData;

import app.consent3.CategoryProps;
import app.consent3.ConsentMapping;
import app.consent3.PurposeProps;
import app.consent3.SpecialFeatureProps;
import app.consent3.StackProps;
import app.consent3.VendorProps;
import tcfmapping.VendorSorting;

import tcfstore.TcfHolder;

import tcfui.FirstLayerMapper;
import tcfui.SecondLayerMapper;
import tcfui.VendorDetailsMapper;

import texts.LayerTexts;

import theme.Customization;

import translation.LocalizationHolder;

import uimodel.CategoriesContent;
import uimodel.ConsentActions;
import uimodel.ConsentBundle;
import uimodel.ConsentButton;
import uimodel.ConsentButtonStyle;
import uimodel.ConsentButtons;
import uimodel.ConsentHeader;
import uimodel.ConsentItem;
import uimodel.ConsentLabel;
import uimodel.ConsentLabelFactory;
import uimodel.ConsentLabelType;
import uimodel.ConsentLayout;
import uimodel.ConsentResult;
import uimodel.ConsentSection;
import uimodel.ConsentTab;
import uimodel.ConsentTexts;
import uimodel.CookieLabels;
import uimodel.DetailEntry;
import uimodel.DetailsContent;
import uimodel.DisclosureLabels;
import uimodel.GeneralLabels;
import uimodel.LanguageOption;
import uimodel.LanguageSelector;
import uimodel.PolicyLinks;
import uimodel.PurposeDetails;
import uimodel.PurposeInfo;
import uimodel.PurposeNumber;
import uimodel.SectionLink;
import uimodel.ServiceConsentInfo;
import uimodel.ServiceDetails;
import uimodel.ServiceDetailsList;
import uimodel.ServiceLabels;
import uimodel.ServiceModel;
import uimodel.ServiceStatus;
import uimodel.TcfItem;
import uimodel.TextValue;
import uimodel.ToggleModel;
import uimodel.UrlValue;
import uimodel.VendorsContent;

import vendors.VendorUrls;

import z5.p_2;

/**
 * Coroutine body that assembles the {@link ConsentResult} for the active layer variant.
 */
public final class ConsentLayoutBuilder extends g_2 implements p_2 {
    /**
     * Supplies the variant and every store that j reads: translations, settings, services, TCF
     * data, ad-tech providers and the opt-out state. b passes it unchanged to each new instance.
     */
    public final ConsentContext context;
    /**
     * Carries the per-layer labels and customization and the controller id. The TCF branch reads
     * its tcfLayer and the other two branches read its layerLabels, each checking that part with
     * A5.j_2.b before use.
     */
    public final ConsentBundle bundle;

    /**
     * Only stores its two inputs; 2 and the continuation go straight to the g_2 superclass.
     */
    public ConsentLayoutBuilder(ConsentContext context, ConsentBundle bundle, d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.bundle = bundle;
    }

    /**
     * Ignores value and returns a new builder that holds this instance's context and bundle with
     * the given continuation, so every run works on the same inputs.
     */
    @Override
    public final d_2 b(Object value, d_2 continuation) {
        return new ConsentLayoutBuilder(context, bundle, continuation);
    }

    /**
     * Casts scope and continuation, asks b for a fresh instance and runs j on it with s_2.a, so g
     * returns whatever j returns.
     */
    @Override
    public final Object g(Object scope, Object continuation) {
        return ((ConsentLayoutBuilder) b((r4.g_2) scope, (d_2) continuation)).j(s_2.a);
    }

    /**
     * Reads the three stores once, then branches on the variant ordinal; each handled branch fills
     * result exactly once.
     */
    @Override
    public final Object j(Object state) {
        // Runs before the variant is read; state is not used anywhere else in j.
        i6.a_2.f0(state);
        ConsentContext context = this.context;
        // Ordinal 0 goes to the legacy branch at the bottom, 1 to the branch built on Ro, and 2 to
        // the TCF branch below.
        int variant = Ordinals.kindOf(context.variant);
        LocalizationHolder translations = context.translations;
        SettingsHolder settingsHolder = context.settingsStore;
        DataHolder dataHolder = context.servicesStore;
        ConsentBundle bundle = this.bundle;
        ConsentResult result;
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    // Any ordinal other than 0, 1 or 2 ends the call here with m_2, before any
                    // layout is built.
                    throw new m_2();
                }
                // TCF layer: first layer and the two-tab second layer are assembled here
                TCFData data = ((TcfHolder) context.tcfStore).getData();
                ConsentBundle services = dataHolder.bundle;
                SettingsData settingsData = settingsHolder.data;
                // Settings, legal-basis translations and the bundle's TCF layer are each checked
                // with A5.j_2.b before their fields are read.
                A5.j_2.b(settingsData);
                LegalBasisLocalization legalBasis = translations.legalBasis;
                A5.j_2.b(legalBasis);
                TcfLayerData tcfLayer = bundle.tcfLayer;
                A5.j_2.b(tcfLayer);
                List categories = services.categories;
                // labels is nested: its second slot is another ConsentLabels whose first, second
                // and third slots are read below as general, service and cookie labels.
                ConsentLabels labels = (ConsentLabels) bundle.tcfLayer.labels;
                List providers = context.adTechStore.providers;
                List emptyList = i_2.a;
                // A null provider list becomes the shared empty list i_2.a, so the second mapper
                // gets a list either way; with no providers the ad-tech section is left out.
                List adTechProviders = providers == null ? emptyList : providers;
                UsercentricsSettings settings = settingsData.settings;
                // Each A5.j_2.e call receives a value together with its name; settings,
                // customization, labels, categories, services and controllerId all pass through it
                // before the mappers are built.
                A5.j_2.e(settings, "settings");
                Customization customization = (Customization) tcfLayer.customization;
                A5.j_2.e(customization, "customization");
                A5.j_2.e(labels, "labels");
                A5.j_2.e(categories, "categories");
                List serviceList = services.services;
                A5.j_2.e(serviceList, "services");
                String controllerId = bundle.controllerId;
                A5.j_2.e(controllerId, "controllerId");
                // Both mappers take settings, TCF data, customization, categories and services.
                // Only the second also takes legal-basis texts, labels, controller id and ad-tech
                // providers, which the vendor tab reads back from it.
                FirstLayerMapper firstLayer = new FirstLayerMapper(settings, data, customization, categories, serviceList);
                SecondLayerMapper secondLayer = new SecondLayerMapper(settings, data, legalBasis, customization, categories,
                        serviceList, labels, controllerId, adTechProviders);
                TCF2Settings tcf = settings.t;
                A5.j_2.b(tcf);
                String saveLabel = tcf.s;
                String acceptAllLabel = tcf.q;
                String denyAllLabel = tcf.r;
                String manageLabel = tcf.t;
                // Packs the four button texts, with 0 as the first argument, for LayerTexts
                // together with the general, service and cookie label groups.
                ConsentTexts texts = new ConsentTexts(0, acceptAllLabel, denyAllLabel, manageLabel, saveLabel);
                ConsentLabels sectionLabels = (ConsentLabels) labels.second;
                GeneralLabels generalLabels = (GeneralLabels) sectionLabels.first;
                CookieLabels cookieLabels = (CookieLabels) sectionLabels.third;
                ServiceLabels serviceLabels = (ServiceLabels) sectionLabels.second;
                LayerTexts layerTexts = new LayerTexts(generalLabels, serviceLabels, texts, cookieLabels, 2);
                LayerStyle layerStyle;
                // The layer style falls back to SHEET when the TCF settings or their style value
                // are missing.
                if (tcf == null || (layerStyle = tcf.x) == null) {
                    layerStyle = LayerStyle.SHEET;
                }
                A5.j_2.b(tcf);
                String manageSettingsLabel = tcf.t;
                // togglesInFirstLayer shapes the first layer below. When set, it adds a
                // manage-settings link and a save button and drops the more button. When clear,
                // the link is null and the more button is built instead.
                boolean togglesInFirstLayer = firstLayer.togglesInFirstLayer;
                ConsentLabel manageSettingsLink;
                if (togglesInFirstLayer) {
                    A5.j_2.e(manageSettingsLabel, "label");
                    // tcf.t is the text of this link and also of the more button, so both always
                    // show the same wording.
                    manageSettingsLink = new ConsentLabel(manageSettingsLabel, null, ConsentLabelType.MANAGE_SETTINGS, 9);
                } else {
                    manageSettingsLink = null;
                }
                String vendorListLabel = tcf.u;
                ConsentLabel vendorListLink = new ConsentLabel(vendorListLabel, null, ConsentLabelType.VENDOR_LIST, 9);
                UsercentricsLabels uiLabels = settings.a;
                ConsentLabel privacyPolicyLink = ConsentLabelFactory.create(uiLabels.D, 10, settings.f);
                String imprintUrl = settings.e;
                // Candidate links in display order: privacy policy, imprint, manage settings,
                // vendor list.
                ArrayList links = p5.c_2.b0(new ConsentLabel[]{privacyPolicyLink,
                        ConsentLabelFactory.create(uiLabels.C, 8, imprintUrl), manageSettingsLink, vendorListLink});
                ArrayList visibleLinks = new ArrayList<>();
                // Links that report isEmpty are dropped while the order is kept, so the header can
                // show fewer than four links.
                for (Object link : links) {
                    if (!((ConsentLabel) link).isEmpty()) {
                        visibleLinks.add(link);
                    }
                }
                // First layer message: description parts joined by spaces, optional extra text after a break
                StringBuilder builder = new StringBuilder();
                TCFData tcfData = firstLayer.tcfData;
                // vendorCount, as a decimal string, is handed to l_2.A1 together with the
                // %VENDOR_COUNT% token and the cleaned intro text.
                int vendorCount = tcfData.h;
                String introText = tcf.Z;
                // Each of the three texts is skipped when null, so any subset may appear. When the
                // intro is present it always comes first, because the builder is still empty at
                // that point.
                if (introText != null) {
                    String trimmed = I5.e.h2(introText).toString();
                    if (trimmed != null) {
                        String cleaned = c4.a_2.h0(trimmed);
                        if (cleaned != null) {
                            builder.append(l_2.A1(cleaned, "%VENDOR_COUNT%", String.valueOf(vendorCount)));
                        }
                    }
                }
                String detailText = tcf.a0;
                if (detailText != null) {
                    String trimmed = I5.e.h2(detailText).toString();
                    if (trimmed != null) {
                        String cleaned = c4.a_2.h0(trimmed);
                        if (cleaned != null) {
                            // A space goes in only between pieces, never before the first one;
                            // with only the detail text present, the message starts directly with
                            // it.
                            if (builder.length() > 0) {
                                builder.append(" ");
                            }
                            builder.append(cleaned);
                        }
                    }
                }
                // The closing text follows the same pattern, so three present texts read intro,
                // detail and closing, separated by single spaces.
                String closingText = tcf.c0;
                if (closingText != null) {
                    String trimmed = I5.e.h2(closingText).toString();
                    if (trimmed != null) {
                        String cleaned = c4.a_2.h0(trimmed);
                        if (cleaned != null) {
                            if (builder.length() > 0) {
                                builder.append(" ");
                            }
                            builder.append(cleaned);
                        }
                    }
                }
                String additionalInfo = tcf.J;
                String additionalText;
                // A null additional text becomes the empty string, which then goes through the
                // same l_2.w1 check as any other value.
                if (additionalInfo == null || (additionalText = I5.e.h2(additionalInfo).toString()) == null) {
                    additionalText = "";
                }
                // The additional text is added only when tcf.I is true and l_2.w1 returns false
                // for it. Two HTML line breaks separate it from earlier text; with nothing before
                // it, the text opens the message with no break.
                if (tcf.I && !l_2.w1(additionalText)) {
                    if (builder.length() > 0) {
                        builder.append("<br><br>");
                    }
                    builder.append(additionalText);
                }
                String message = builder.toString();
                // The message can be empty when every text was skipped; the header still receives
                // it.
                A5.j_2.d(message, "messageBuilder.toString()");
                TextAlignment defaultAlignment = TextAlignment.LEFT;
                FirstLayer firstLayerSettings = settings.v;
                TextAlignment alignment;
                // Alignment falls back to LEFT when the first-layer settings or their alignment
                // value are missing; defaultAlignment is reused later for the second-layer header.
                if (firstLayerSettings == null || (alignment = firstLayerSettings.b) == null) {
                    alignment = defaultAlignment;
                }
                Iterable languages = (Iterable) settings.q;
                // One LanguageOption is made per configured language, and the list is then passed
                // to p5.d_2.G1 with ConsentEntryComparator(18).
                ArrayList languageOptions = new ArrayList<>(p5.e.t1(languages, 10));
                for (String language : (Iterable<String>) languages) {
                    languageOptions.add(new LanguageOption(language));
                }
                List sortedLanguages = p5.d_2.G1(languageOptions, new ConsentEntryComparator(18));
                LanguageSelector languageSelector;
                // A selector is built only with more than one language; with zero or one, the
                // header gets null. Its current entry is a new LanguageOption made from
                // settings.d.
                if (!(sortedLanguages.size() > 1)) {
                    languageSelector = null;
                } else {
                    LanguageOption currentLanguage = new LanguageOption(settings.d);
                    languageSelector = new LanguageSelector(sortedLanguages, currentLanguage);
                }
                UsercentricsCustomization uiCustomization = settings.u;
                // The logo URL is null when the customization object is missing.
                String logoUrl = uiCustomization != null ? uiCustomization.a : null;
                CloseOption closeOption;
                Boolean closeIcon;
                // closeIcon has three values: null when the first-layer settings or their close
                // option are missing, true when the option equals ICON, and false for any other
                // option.
                if (firstLayerSettings != null && (closeOption = firstLayerSettings.d) != null) {
                    closeIcon = closeOption.equals(CloseOption.ICON);
                } else {
                    closeIcon = null;
                }
                // The header gathers the title tcf.a, the joined message, the filtered links,
                // alignment, logo, language selector and close-icon flag; its second and eighth
                // slots stay null.
                ConsentHeader header = new ConsentHeader(tcf.a, null, message, visibleLinks, alignment, logoUrl,
                        languageSelector, null, closeIcon);
                Customization firstLayerCustomization = firstLayer.customization;
                ConsentButton moreButton;
                // The more and save buttons are exclusive: togglesInFirstLayer picks which one is
                // built and the other stays null.
                if (togglesInFirstLayer) {
                    moreButton = null;
                } else {
                    ConsentButtonStyle moreStyle = ((ConsentButtons) firstLayerCustomization.buttons).more;
                    moreButton = new ConsentButton(manageSettingsLabel, 5, moreStyle);
                }
                ConsentButton saveButton;
                if (togglesInFirstLayer) {
                    ConsentButtonStyle saveStyle = ((ConsentButtons) firstLayerCustomization.buttons).save;
                    saveButton = new ConsentButton(tcf.s, 4, saveStyle);
                } else {
                    saveButton = null;
                }
                ConsentButton denyButton;
                // Deny-all is left out when A5.j_2.a(tcf.L, Boolean.TRUE) is true. Otherwise it
                // shows tcf.r, the same text that went into ConsentTexts as denyAllLabel.
                if (A5.j_2.a(tcf.L, Boolean.TRUE)) {
                    denyButton = null;
                } else {
                    ConsentButtonStyle denyStyle = ((ConsentButtons) firstLayerCustomization.buttons).denyAll;
                    denyButton = new ConsentButton(tcf.r, 2, denyStyle);
                }
                ConsentButtonStyle acceptStyle = ((ConsentButtons) firstLayerCustomization.buttons).acceptAll;
                // Accept-all is always built here, with the same text as acceptAllLabel and the
                // acceptAll style from the first mapper's customization.
                ConsentButton acceptButton = new ConsentButton(tcf.q, 1, acceptStyle);
                // The mask is the constant 8, binary 1000, so 8 & 1, 8 & 2, 8 & 4 and 8 & 0x10 are
                // all 0. None of these branches runs, and each button keeps the value set above.
                if ((8 & 1) != 0) {
                    acceptButton = null;
                }
                if ((8 & 2) != 0) {
                    denyButton = null;
                }
                if ((8 & 4) != 0) {
                    saveButton = null;
                }
                if ((8 & 0x10) != 0) {
                    moreButton = null;
                }
                // The powered-by label is created only when settings.l is true; otherwise it is
                // null.
                PoweredByLabel poweredBy = settings.l ? new PoweredByLabel("Powered by Usercentrics Consent Management") : null;
                // Rows in order: deny beside accept, a row built from a one-element array holding
                // null, save, then more.
                ArrayList buttonRows = p5.c_2.b0(new List[]{u4.a_2.h(denyButton, acceptButton),
                        u4.a_2.h(new ConsentButton[]{null}), u4.a_2.h(saveButton), u4.a_2.h(moreButton)});
                // The flat list holds the same buttons in the order more, a null slot, save, deny,
                // accept. It goes through c4.a_2.I0 when non-null, and the shared empty list is
                // used otherwise.
                ArrayList orderedButtons = u4.a_2.h(moreButton, null, saveButton, denyButton, acceptButton);
                List buttonList = orderedButtons != null ? c4.a_2.I0(orderedButtons) : emptyList;
                ConsentActions actions = new ConsentActions(poweredBy, buttonRows, buttonList);
                ArrayList sections = new ArrayList<>();
                // Each first-layer section is built only when its source list is non-empty, and
                // null sections are not added, so the list can end up with zero to three sections.
                boolean noPurposes = tcfData.b.isEmpty();
                o5.h_2 stacks = firstLayer.stacks;
                ConsentSection purposesSection;
                if (noPurposes) {
                    purposesSection = null;
                } else {
                    // Every purpose becomes a TcfItem carrying togglesInFirstLayer and the first
                    // mapper's purposeOption flag.
                    Iterable purposeList = (Iterable) ConsentMapping.purposes(tcfData);
                    ArrayList purposeItems = new ArrayList<>(p5.e.t1(purposeList, 10));
                    for (PurposeProps purpose : (Iterable<PurposeProps>) purposeList) {
                        boolean purposeOption = firstLayer.purposeOption;
                        purposeItems.add(new TcfItem(purpose, togglesInFirstLayer, purposeOption));
                    }
                    // Only stacks that list at least one purpose id are kept. Each kept stack
                    // becomes an item through firstLayer.stackItem, which receives the stack's
                    // purpose ids and the full list of purpose items.
                    Iterable stackList = (Iterable) (List) stacks.getValue();
                    ArrayList purposeStacks = new ArrayList<>();
                    for (Object stack : stackList) {
                        if (!((Collection) ((StackProps) stack).stack.purposeIds).isEmpty()) {
                            purposeStacks.add(stack);
                        }
                    }
                    ArrayList stackItems = new ArrayList<>(p5.e.t1(purposeStacks, 10));
                    for (StackProps stack : (ArrayList<StackProps>) purposeStacks) {
                        stackItems.add(firstLayer.stackItem(stack, stack.stack.purposeIds, purposeItems));
                    }
                    // The section title comes from tcf.i; the second-layer purposes group uses the
                    // same field.
                    purposesSection = firstLayer.section(tcf.i, purposeItems, stackItems);
                }
                if (purposesSection != null) {
                    sections.add(purposesSection);
                }
                ConsentSection specialFeaturesSection;
                // Special features are tested for emptiness through tcfData.c but listed through
                // ConsentMapping.specialFeatures. Their items carry togglesInFirstLayer but no
                // purpose option.
                if (tcfData.c.isEmpty()) {
                    specialFeaturesSection = null;
                } else {
                    Iterable featureList = (Iterable) ConsentMapping.specialFeatures(tcfData);
                    ArrayList featureItems = new ArrayList<>(p5.e.t1(featureList, 10));
                    for (SpecialFeatureProps feature : (Iterable<SpecialFeatureProps>) featureList) {
                        featureItems.add(new TcfItem(feature, togglesInFirstLayer));
                    }
                    // Reads the same stack list again, this time keeping stacks with at least one
                    // special-feature id, so one stack can feed both sections.
                    Iterable featureStackList = (Iterable) (List) stacks.getValue();
                    ArrayList featureStacks = new ArrayList<>();
                    for (Object stack : featureStackList) {
                        if (!((Collection) ((StackProps) stack).stack.specialFeatureIds).isEmpty()) {
                            featureStacks.add(stack);
                        }
                    }
                    ArrayList featureStackItems = new ArrayList<>(p5.e.t1(featureStacks, 10));
                    for (StackProps stack : (ArrayList<StackProps>) featureStacks) {
                        featureStackItems.add(firstLayer.stackItem(stack, stack.stack.specialFeatureIds, featureItems));
                    }
                    specialFeaturesSection = firstLayer.section(tcf.e, featureItems, featureStackItems);
                }
                if (specialFeaturesSection != null) {
                    sections.add(specialFeaturesSection);
                }
                ConsentSection categoriesSection;
                List firstLayerCategories;
                // Categories appear only when tcf.V is false and the first mapper has at least one
                // category; the assignment inside the condition happens only after tcf.V is found
                // false.
                if (!tcf.V && !(firstLayerCategories = firstLayer.categories).isEmpty()) {
                    ArrayList groups = ConsentMapping.categoryGroups(firstLayerCategories, firstLayer.services);
                    ArrayList categoryItems = new ArrayList<>(p5.e.t1(groups, 10));
                    for (CategoryProps category : (ArrayList<CategoryProps>) groups) {
                        // Without first-layer toggles, each category uses the five-argument
                        // ConsentItem constructor with four nulls; with toggles, it uses the
                        // three-argument one.
                        categoryItems.add(!togglesInFirstLayer ? new ConsentItem(category, null, null, null, null)
                                : new ConsentItem(category, null, null));
                    }
                    categoriesSection = new ConsentSection(tcf.g, categoryItems, null);
                } else {
                    categoriesSection = null;
                }
                if (categoriesSection != null) {
                    sections.add(categoriesSection);
                }
                // The first layer is complete: style, header, actions and its sections in the
                // order purposes, special features, categories.
                ConsentLayout firstLayerLayout = new ConsentLayout(layerStyle, header, actions, sections);

                // From here the second layer reads its settings back from secondLayer, and the TCF
                // settings inside them are checked again with A5.j_2.b.
                UsercentricsSettings secondSettings = secondLayer.settings;
                TCF2Settings secondTcf = secondSettings.t;
                A5.j_2.b(secondTcf);
                UsercentricsLabels secondUiLabels = secondSettings.a;
                ConsentLabel secondPrivacyLink = ConsentLabelFactory.create(secondUiLabels.D, 10, secondSettings.f);
                String secondImprintUrl = secondSettings.e;
                // Only privacy-policy and imprint links go here, again without any that report
                // isEmpty; the manage and vendor-list links exist only in the first layer.
                Iterable secondLinks = (Iterable) c4.a_2.J0(new ConsentLabel[]{secondPrivacyLink,
                        ConsentLabelFactory.create(secondUiLabels.C, 8, secondImprintUrl)});
                ArrayList visibleSecondLinks = new ArrayList<>();
                for (Object link : secondLinks) {
                    if (!((ConsentLabel) link).isEmpty()) {
                        visibleSecondLinks.add(link);
                    }
                }
                TCF2Settings tcfSettings = secondSettings.t;
                String secondDescription = tcfSettings.b0;
                String secondMessage;
                // The second-layer message is the single value tcfSettings.b0 passed through
                // I5.e.h2, or the empty string when b0 is null; nothing is joined or substituted.
                if (secondDescription == null || (secondMessage = I5.e.h2(secondDescription).toString()) == null) {
                    secondMessage = "";
                }
                Iterable secondLanguages = (Iterable) secondSettings.q;
                ArrayList secondLanguageOptions = new ArrayList<>(p5.e.t1(secondLanguages, 10));
                for (String language : (Iterable<String>) secondLanguages) {
                    secondLanguageOptions.add(new LanguageOption(language));
                }
                // Languages are handled as in the first layer but with ConsentEntryComparator(19);
                // one language or none gives a null selector.
                List secondSortedLanguages = p5.d_2.G1(secondLanguageOptions, new ConsentEntryComparator(19));
                LanguageSelector secondLanguageSelector;
                if (!(secondSortedLanguages.size() > 1)) {
                    secondLanguageSelector = null;
                } else {
                    LanguageOption currentLanguage = new LanguageOption(secondSettings.d);
                    secondLanguageSelector = new LanguageSelector(secondSortedLanguages, currentLanguage);
                }
                UsercentricsCustomization secondUiCustomization = secondSettings.u;
                String secondLogoUrl = secondUiCustomization != null ? secondUiCustomization.a : null;
                String secondTitle = secondTcf.b;
                // The second header always uses LEFT and a null close-icon flag, whatever the
                // first-layer settings say.
                ConsentHeader secondHeader = new ConsentHeader(secondTitle, null, secondMessage, visibleSecondLinks,
                        defaultAlignment, secondLogoUrl, secondLanguageSelector, null, null);
                // The deny-all button here is hidden by tcfSettings.M, a different field from the
                // tcf.L check used for the first layer.
                boolean hideDenyButton = tcfSettings.M;
                Customization secondCustomization = secondLayer.customization;
                ConsentButton secondDeny;
                if (hideDenyButton) {
                    secondDeny = null;
                } else {
                    ConsentButtonStyle denyStyle = ((ConsentButtons) secondCustomization.buttons).denyAll;
                    secondDeny = new ConsentButton(tcfSettings.r, 2, denyStyle);
                }
                ConsentButtonStyle secondAcceptStyle = ((ConsentButtons) secondCustomization.buttons).acceptAll;
                ConsentButton secondAccept = new ConsentButton(tcfSettings.q, 1, secondAcceptStyle);
                // showToggles decides the save button here. Further down it also decides the
                // purpose, vendor and service toggles and which service-detail variant the
                // categories use.
                boolean showToggles = secondLayer.showToggles;
                ConsentButton secondSave;
                if (showToggles) {
                    ConsentButtonStyle saveStyle = ((ConsentButtons) secondCustomization.buttons).save;
                    secondSave = new ConsentButton(tcfSettings.s, 4, saveStyle);
                } else {
                    secondSave = null;
                }
                // 0x18 is binary 11000, so & 1, & 2 and & 4 are all 0; the accept, deny and save
                // buttons keep their values.
                if ((0x18 & 1) != 0) {
                    secondAccept = null;
                }
                if ((0x18 & 2) != 0) {
                    secondDeny = null;
                }
                if ((0x18 & 4) != 0) {
                    secondSave = null;
                }
                PoweredByLabel secondPoweredBy = secondSettings.l
                        ? new PoweredByLabel("Powered by Usercentrics Consent Management") : null;
                // Second-layer rows: deny beside accept, a null-element row, save, and a second
                // null-element row; this layer has no more button.
                ArrayList secondRows = p5.c_2.b0(new List[]{u4.a_2.h(secondDeny, secondAccept),
                        u4.a_2.h(new ConsentButton[]{null}), u4.a_2.h(secondSave), u4.a_2.h(new ConsentButton[]{null})});
                ArrayList secondOrdered = u4.a_2.h(null, null, secondSave, secondDeny, secondAccept);
                List secondButtonList = secondOrdered != null ? c4.a_2.I0(secondOrdered) : emptyList;
                ConsentActions secondActions = new ConsentActions(secondPoweredBy, secondRows, secondButtonList);

                // First tab: purposes, features and categories
                ArrayList purposeTabSections = new ArrayList<>();
                TCFData secondData = secondLayer.tcfData;
                // vendorsTabTitle, read from tcfSettings.d, labels every purpose number and later
                // titles the vendors tab.
                boolean noSecondPurposes = secondData.b.isEmpty();
                String vendorsTabTitle = tcfSettings.d;
                // illustrationsTitle labels the description block of every purpose, special
                // purpose, feature and special feature entry.
                String illustrationsTitle = tcfSettings.F;
                List purposeEntries;
                if (noSecondPurposes) {
                    purposeEntries = emptyList;
                } else {
                    Iterable secondPurposes = (Iterable) ConsentMapping.purposes(secondData);
                    ArrayList secondPurposeItems = new ArrayList<>(p5.e.t1(secondPurposes, 10));
                    for (PurposeProps purpose : (Iterable<PurposeProps>) secondPurposes) {
                        boolean purposeOption = secondLayer.purposeOption;
                        // Purpose items get false where the first layer passed its toggle flag;
                        // second-layer toggles come from secondLayer.toggles instead.
                        secondPurposeItems.add(new TcfItem(purpose, false, purposeOption));
                    }
                    ArrayList purposeRows = new ArrayList<>(p5.e.t1(secondPurposeItems, 10));
                    purposeEntries = purposeRows;
                    for (TcfItem item : (ArrayList<TcfItem>) secondPurposeItems) {
                        PurposeInfo info = new PurposeInfo(illustrationsTitle, item.description, item.illustrations);
                        // The purpose number is converted with String.valueOf, so purpose 3 shows
                        // as "3" under vendorsTabTitle.
                        PurposeNumber number = new PurposeNumber(vendorsTabTitle, String.valueOf(item.number));
                        PurposeDetails details = new PurposeDetails(info, number);
                        // The toggle list is built only when showToggles is true; otherwise it is
                        // null.
                        ArrayList toggles = showToggles ? secondLayer.toggles(item) : null;
                        purposeRows.add(new ConsentItem(item, details, toggles));
                    }
                }
                List specialPurposes = secondData.d;
                List specialPurposeEntries;
                if (specialPurposes.isEmpty()) {
                    specialPurposeEntries = emptyList;
                } else {
                    Iterable specialPurposeList = (Iterable) specialPurposes;
                    ArrayList specialPurposeRows = new ArrayList<>(p5.e.t1(specialPurposeList, 10));
                    specialPurposeEntries = specialPurposeRows;
                    for (TCFSpecialPurpose specialPurpose : (Iterable<TCFSpecialPurpose>) specialPurposeList) {
                        A5.j_2.e(specialPurpose, "specialPurpose");
                        A5.j_2.e(illustrationsTitle, "title");
                        // Special purposes get no toggles and no number. Each row gets an id from
                        // j0_2.Companion.id, its name from specialPurpose.d, a PurposeInfo from
                        // its a and b values, and 96 as the last argument.
                        String id = j0_2.Companion.id(specialPurpose);
                        PurposeInfo info = new PurposeInfo(illustrationsTitle, specialPurpose.a, specialPurpose.b);
                        String name = specialPurpose.d;
                        specialPurposeRows.add(new ConsentItem(id, name, null, null, info, null, 96));
                    }
                }
                ConsentSection purposeGroupSection;
                // The group is skipped only when both lists are empty; otherwise p5.d_2.E1 merges
                // special purposes and purposes under the title tcfSettings.i.
                if (purposeEntries.isEmpty() && specialPurposeEntries.isEmpty()) {
                    purposeGroupSection = null;
                } else {
                    Collection purposeCollection = (Collection) purposeEntries;
                    ArrayList combined = p5.d_2.E1((Iterable) specialPurposeEntries, purposeCollection);
                    purposeGroupSection = new ConsentSection(tcfSettings.i, combined, null);
                }
                if (purposeGroupSection != null) {
                    purposeTabSections.add(purposeGroupSection);
                }
                List features = secondData.a;
                List featureEntries;
                if (features.isEmpty()) {
                    featureEntries = emptyList;
                } else {
                    Iterable featureList = (Iterable) features;
                    ArrayList featureRows = new ArrayList<>(p5.e.t1(featureList, 10));
                    featureEntries = featureRows;
                    for (TCFFeature feature : (Iterable<TCFFeature>) featureList) {
                        A5.j_2.e(feature, "feature");
                        A5.j_2.e(illustrationsTitle, "title");
                        // Plain features follow the special-purpose pattern: an id from
                        // j0_2.Companion.id, the name from feature.d, a PurposeInfo from a and b,
                        // and no toggles.
                        String id = j0_2.Companion.id(feature);
                        PurposeInfo info = new PurposeInfo(illustrationsTitle, feature.a, feature.b);
                        String name = feature.d;
                        featureRows.add(new ConsentItem(id, name, null, null, info, null, 96));
                    }
                }
                List specialFeatureEntries;
                // Special features go through TcfItem with showToggles, but each row is built with
                // a PurposeInfo and a null third argument, so no toggle list is attached here.
                if (secondData.c.isEmpty()) {
                    specialFeatureEntries = emptyList;
                } else {
                    Iterable specialFeatureList = (Iterable) ConsentMapping.specialFeatures(secondData);
                    ArrayList specialFeatureItems = new ArrayList<>(p5.e.t1(specialFeatureList, 10));
                    for (SpecialFeatureProps feature : (Iterable<SpecialFeatureProps>) specialFeatureList) {
                        specialFeatureItems.add(new TcfItem(feature, showToggles));
                    }
                    ArrayList specialFeatureRows = new ArrayList<>(p5.e.t1(specialFeatureItems, 10));
                    specialFeatureEntries = specialFeatureRows;
                    for (TcfItem item : (ArrayList<TcfItem>) specialFeatureItems) {
                        PurposeInfo info = new PurposeInfo(illustrationsTitle, item.description, item.illustrations);
                        specialFeatureRows.add(new ConsentItem(item, info, null));
                    }
                }
                ConsentSection featureGroupSection;
                // Features and special features share one group titled tcfSettings.e, which is
                // skipped only when both lists are empty.
                if (featureEntries.isEmpty() && specialFeatureEntries.isEmpty()) {
                    featureGroupSection = null;
                } else {
                    Collection featureCollection = (Collection) featureEntries;
                    ArrayList combined = p5.d_2.E1((Iterable) specialFeatureEntries, featureCollection);
                    featureGroupSection = new ConsentSection(tcfSettings.e, combined, null);
                }
                if (featureGroupSection != null) {
                    purposeTabSections.add(featureGroupSection);
                }
                List secondCategories = secondLayer.categories;
                boolean noCategories = secondCategories.isEmpty();
                List secondServices = secondLayer.services;
                // categoryEntries starts as the shared empty list and is replaced only when
                // categories exist.
                List categoryEntries = emptyList;
                if (!noCategories) {
                    ArrayList groups = ConsentMapping.categoryGroups(secondCategories, secondServices);
                    ArrayList categoryRows = new ArrayList<>(p5.e.t1(groups, 10));
                    categoryEntries = categoryRows;
                    for (CategoryProps category : (ArrayList<CategoryProps>) groups) {
                        ConsentItem categoryItem;
                        // Without toggles, each service detail gets true and 2, and the category
                        // uses the five-argument constructor. With toggles, it gets false and 6
                        // and the three-argument constructor. Both paths use the category
                        // description and a status from secondLayer.statusFor.
                        if (!showToggles) {
                            Iterable categoryServices = (Iterable) category.services;
                            ArrayList serviceDetails = new ArrayList<>(p5.e.t1(categoryServices, 10));
                            for (ServiceModel service : (Iterable<ServiceModel>) categoryServices) {
                                ServiceStatus status = secondLayer.statusFor(service.consentInfo);
                                // secondSettings.B is read for every service, so all details in a
                                // category share one display format.
                                ServiceDisplayFormat displayFormat = secondSettings.B;
                                serviceDetails.add(new ServiceDetails(service, null, true, displayFormat, status, 2));
                            }
                            ServiceDetailsList detailsList = new ServiceDetailsList(serviceDetails);
                            String categoryDescription = category.category.description;
                            categoryItem = new ConsentItem(category, null, detailsList, categoryDescription, null);
                        } else {
                            Iterable categoryServices = (Iterable) category.services;
                            ArrayList serviceDetails = new ArrayList<>(p5.e.t1(categoryServices, 10));
                            for (ServiceModel service : (Iterable<ServiceModel>) categoryServices) {
                                ServiceStatus status = secondLayer.statusFor(service.consentInfo);
                                ServiceDisplayFormat displayFormat = secondSettings.B;
                                serviceDetails.add(new ServiceDetails(service, null, false, displayFormat, status, 6));
                            }
                            ServiceDetailsList detailsList = new ServiceDetailsList(serviceDetails);
                            String categoryDescription = category.category.description;
                            categoryItem = new ConsentItem(category, detailsList, categoryDescription);
                        }
                        categoryRows.add(categoryItem);
                    }
                }
                ConsentSection categoryGroupSection;
                // Unlike the first layer, categories here are not gated by tcf.V; only an empty
                // category list leaves this group out.
                if (categoryEntries.isEmpty()) {
                    categoryGroupSection = null;
                } else {
                    categoryGroupSection = new ConsentSection(tcfSettings.g, categoryEntries, null);
                }
                if (categoryGroupSection != null) {
                    purposeTabSections.add(categoryGroupSection);
                }
                // The purposes tab, titled tcfSettings.c, holds its sections in the order
                // purposes, features, categories.
                CategoriesContent categoriesContent = new CategoriesContent(purposeTabSections);
                String purposesTabTitle = tcfSettings.c;
                ConsentTab purposesTab = new ConsentTab(purposesTabTitle, categoriesContent);

                // Second tab: IAB vendors, other services and ad technology providers
                ArrayList vendorTabSections = new ArrayList<>();
                List vendors = secondData.f;
                boolean noVendors = vendors.isEmpty();
                ConsentLabels vendorLabels = secondLayer.labels;
                ConsentSection vendorsSection;
                if (noVendors) {
                    vendorsSection = null;
                } else {
                    // Vendors are sorted with VendorSorting.comparator before mapping, and the
                    // vendors section keeps that order.
                    List sortedVendors = c4.a_2.j1((Iterable) vendors, VendorSorting.comparator);
                    ArrayList vendorPropsList = new ArrayList<>();
                    for (TCFVendor vendor : (List<TCFVendor>) sortedVendors) {
                        Boolean consent = vendor.a;
                        // Missing consent counts as false and missing legitimate interest as true,
                        // so a vendor with both values null becomes VendorProps(false, true,
                        // vendor).
                        boolean hasConsent = consent != null ? consent.booleanValue() : false;
                        Boolean legitimateInterest = vendor.e;
                        boolean hasLegitimateInterest = legitimateInterest != null ? legitimateInterest.booleanValue() : true;
                        vendorPropsList.add(new VendorProps(hasConsent, hasLegitimateInterest, vendor));
                    }
                    ArrayList mappers = new ArrayList<>(p5.e.t1(vendorPropsList, 10));
                    for (VendorProps props : (ArrayList<VendorProps>) vendorPropsList) {
                        mappers.add(new VendorDetailsMapper(props, secondSettings, vendorLabels));
                    }
                    ArrayList vendorEntries = new ArrayList<>(p5.e.t1(mappers, 10));
                    for (VendorDetailsMapper mapper : (ArrayList<VendorDetailsMapper>) mappers) {
                        TcfItem vendorItem = mapper.item;
                        String vendorId = vendorItem.id;
                        UsercentricsSettings mapperSettings = mapper.settings;
                        String legitimateInterestLabel = mapperSettings.a.l;
                        ConsentLabels mapperLabels = mapper.labels;
                        String legitimateInterestText = (String) mapperLabels.first;
                        // The legitimate-interest entry exists only when both label and text pass
                        // the l_2.w1 check and the vendor's u value equals TRUE.
                        boolean hasLegitimateInterestInfo =
                                !l_2.w1(legitimateInterestLabel) && !l_2.w1(legitimateInterestText);
                        TCFVendor tcfVendor = mapper.vendor;
                        DetailEntry legitimateInterestEntry;
                        if (A5.j_2.a(tcfVendor.u, Boolean.TRUE) && hasLegitimateInterestInfo) {
                            TextValue textValue = new TextValue(legitimateInterestText);
                            legitimateInterestEntry = new DetailEntry(legitimateInterestLabel, textValue);
                        } else {
                            legitimateInterestEntry = null;
                        }
                        // VendorUrls.urlFor is called once for the privacy-policy URL, its b, and
                        // again for the claim URL, its c. Either entry is null when the URL object
                        // or that field is null.
                        VendorUrl url = VendorUrls.urlFor(tcfVendor, mapperSettings);
                        String privacyPolicyUrl;
                        DetailEntry privacyPolicyEntry;
                        if (url != null && (privacyPolicyUrl = url.b) != null) {
                            String privacyPolicyLabel = mapperSettings.a.D;
                            UrlValue urlValue = new UrlValue(privacyPolicyUrl);
                            privacyPolicyEntry = new DetailEntry(privacyPolicyLabel, urlValue);
                        } else {
                            privacyPolicyEntry = null;
                        }
                        VendorUrl claimVendorUrl = VendorUrls.urlFor(tcfVendor, mapperSettings);
                        String claimUrl;
                        DetailEntry claimEntry;
                        if (claimVendorUrl != null && (claimUrl = claimVendorUrl.c) != null) {
                            TCF2Settings vendorTcf = mapper.tcfSettings();
                            UrlValue urlValue = new UrlValue(claimUrl);
                            String claimLabel = vendorTcf.D;
                            claimEntry = new DetailEntry(claimLabel, urlValue);
                        } else {
                            claimEntry = null;
                        }
                        Double maxAgeSeconds = tcfVendor.o;
                        // The maximum age is narrowed from Double to long by a cast, which drops
                        // the fraction: 86400.9 becomes 86400, and null stays null.
                        Long maxAge = maxAgeSeconds != null ? Long.valueOf((long) maxAgeSeconds.doubleValue()) : null;
                        Boolean refresh = tcfVendor.p;
                        ConsentDisclosureObject disclosure = tcfVendor.r;
                        DisclosureLabels disclosureLabels = (DisclosureLabels) mapperLabels.third;
                        String storageUrl = tcfVendor.q;
                        boolean usesCookies = tcfVendor.s;
                        Boolean nonCookieAccess = tcfVendor.t;
                        StorageDisclosure storage = new StorageDisclosure(maxAge, refresh, storageUrl, disclosure,
                                usesCookies, nonCookieAccess, disclosureLabels);
                        // Vendor storage passes false as the builder's second argument, while
                        // services below pass true.
                        DetailEntry storageEntry = new DisclosureEntryBuilder(storage, false).build();
                        DetailEntry specialFeaturesEntry = mapper.specialFeaturesEntry;
                        DetailEntry retentionEntry = mapper.retentionEntry;
                        // Detail entries in display order: purposes, special purposes, features,
                        // special features, data categories and legitimate interests from the
                        // mapper, then the legitimate-interest claim, privacy policy, claim URL,
                        // storage and retention.
                        ArrayList details = p5.c_2.b0(new DetailEntry[]{mapper.purposesEntry,
                                mapper.specialPurposesEntry, mapper.featuresEntry, specialFeaturesEntry,
                                mapper.dataCategoriesEntry, mapper.legitimateInterestsEntry, legitimateInterestEntry,
                                privacyPolicyEntry, claimEntry, storageEntry, retentionEntry});
                        // Only the id and the details list are set; every other slot is null or
                        // false, with 524282 as the last argument.
                        ServiceDetails vendorDetails = new ServiceDetails(vendorId, null, details, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, false, 524282);
                        DetailsContent content = new DetailsContent(vendorDetails);
                        ArrayList toggles = showToggles ? secondLayer.toggles(vendorItem) : null;
                        vendorEntries.add(new ConsentItem(vendorItem, content, toggles));
                    }
                    // The vendors section is titled tcfSettings.f and keeps the sorted vendor
                    // order.
                    vendorsSection = new ConsentSection(tcfSettings.f, vendorEntries, null);
                }
                if (vendorsSection != null) {
                    vendorTabSections.add(vendorsSection);
                }
                ConsentSection servicesSection;
                // The emptiness test runs before hidden services are removed, so if every service
                // is hidden the section is still created, with no entries.
                if (secondServices.isEmpty()) {
                    servicesSection = null;
                } else {
                    Iterable serviceItems = (Iterable) secondServices;
                    ArrayList visibleServices = new ArrayList<>();
                    for (Object service : serviceItems) {
                        // Services whose hidden flag is set are left out of this tab.
                        if (!((ServiceModel) service).hidden) {
                            visibleServices.add(service);
                        }
                    }
                    ArrayList serviceEntries = new ArrayList<>(p5.e.t1(visibleServices, 10));
                    for (ServiceModel service : (ArrayList<ServiceModel>) visibleServices) {
                        Long maxAge = service.maxAge;
                        DisclosureLabels disclosureLabels = (DisclosureLabels) vendorLabels.third;
                        Boolean refresh = service.refresh;
                        String storageUrl = service.storageUrl;
                        ConsentDisclosureObject disclosure = service.disclosure;
                        // Services always pass true where vendors pass usesCookies, and null for
                        // non-cookie access. Their disclosure labels come from the third slot of
                        // the second mapper's labels.
                        StorageDisclosure storage = new StorageDisclosure(maxAge, refresh, storageUrl, disclosure, true,
                                null, disclosureLabels);
                        DetailEntry storageEntry = new DisclosureEntryBuilder(storage, true).build();
                        ServiceConsentInfo consentInfo = service.consentInfo;
                        ServiceStatus status = secondLayer.statusFor(consentInfo);
                        ServiceDisplayFormat displayFormat = secondSettings.B;
                        ServiceDetails serviceDetails = new ServiceDetails(service, storageEntry, false, displayFormat,
                                status, 4);
                        DetailsContent content = new DetailsContent(serviceDetails);
                        ToggleModel toggle;
                        // A toggle exists only when showToggles is true; it holds consentGiven and
                        // the essential flag of the consent info.
                        if (showToggles) {
                            boolean consentGiven = service.consentGiven;
                            boolean essential = consentInfo.essential;
                            toggle = new ToggleModel(consentGiven, essential);
                        } else {
                            toggle = null;
                        }
                        serviceEntries.add(new ConsentItem(service, toggle, content));
                    }
                    // The services section is titled tcfSettings.h and follows the order of the
                    // visible services.
                    servicesSection = new ConsentSection(tcfSettings.h, serviceEntries, null);
                }
                if (servicesSection != null) {
                    vendorTabSections.add(servicesSection);
                }
                List adTech = secondLayer.adTechProviders;
                ConsentSection adTechSection;
                if (adTech.isEmpty()) {
                    adTechSection = null;
                } else {
                    Iterable providerList = (Iterable) adTech;
                    ArrayList providerEntries = new ArrayList<>(p5.e.t1(providerList, 10));
                    for (AdTechProvider provider : (Iterable<AdTechProvider>) providerList) {
                        // j0_2.Companion.id is called twice per provider, once for the item and
                        // once for its details, both times with the same provider.
                        ServicesIdStrategy$Companion idStrategy = j0_2.Companion;
                        String itemId = idStrategy.id(provider);
                        String providerName = provider.b;
                        String detailsId = idStrategy.id(provider);
                        String policyUrl = provider.c;
                        // The provider's policy URL goes into the fourth slot of PolicyLinks; the
                        // other three slots are empty strings.
                        PolicyLinks policyLinks = new PolicyLinks("", "", "", policyUrl);
                        ServiceDetails providerDetails = new ServiceDetails(detailsId, null, null, null, null, null, null,
                                null, null, null, null, null, policyLinks, null, null, null, null, null, false, 520190);
                        DetailsContent content = new DetailsContent(providerDetails);
                        boolean providerFlag = provider.d;
                        // Every provider toggle gets false as its first value and provider.d as
                        // its second.
                        ToggleModel toggle = new ToggleModel(false, providerFlag);
                        providerEntries.add(new ConsentItem(itemId, providerName, "", toggle, content, null, 96));
                    }
                    // The section link pairs the label legalBasis.a.f with the controller id as
                    // its target; the section title is a fixed English string.
                    String linkLabel = secondLayer.legalBasis.a.f;
                    String linkTarget = secondLayer.controllerId;
                    SectionLink sectionLink = new SectionLink(linkLabel, linkTarget);
                    adTechSection = new ConsentSection("Google Ad Technology Providers (ATPs)", providerEntries, sectionLink);
                }
                if (adTechSection != null) {
                    vendorTabSections.add(adTechSection);
                }
                VendorsContent vendorsContent = new VendorsContent(vendorTabSections);
                // There are exactly two tabs: purposes first, then vendors titled vendorsTabTitle;
                // either tab can hold no sections.
                List tabs = c4.a_2.J0(new ConsentTab[]{purposesTab, new ConsentTab(vendorsTabTitle, vendorsContent)});
                // ConsentLabels is reused here as a triple of header, actions and tabs for the
                // second layer.
                ConsentLabels secondLayerLayout = new ConsentLabels(secondHeader, secondActions, tabs);
                // The result combines the bundle's TCF customization, the label texts and both
                // layouts.
                result = new ConsentResult(customization, layerTexts, firstLayerLayout, secondLayerLayout);
            } else {
                // Variant 1 checks settings and layer labels, takes section labels from the third
                // slot of bundle.layerLabels and customization from its first.
                ConsentBundle services = dataHolder.bundle;
                SettingsData settingsData = settingsHolder.data;
                A5.j_2.b(settingsData);
                ConsentLabels layerLabels = bundle.layerLabels;
                A5.j_2.b(layerLabels);
                ConsentLabels sectionLabels = (ConsentLabels) bundle.layerLabels.third;
                List categories = services.categories;
                // A null opt-out flag from the ccpa store counts as not opted out.
                Boolean optedOut = context.ccpaStore.getState().optedOut;
                boolean isOptedOut = optedOut != null ? optedOut.booleanValue() : false;
                LegalBasisLocalization legalBasis = translations.legalBasis;
                A5.j_2.b(legalBasis);
                String controllerId = bundle.controllerId;
                List serviceList = services.services;
                UsercentricsSettings settings = settingsData.settings;
                Customization customization = (Customization) layerLabels.first;
                // All inputs go to Ro and its a() supplies the result; this branch builds no
                // layout itself.
                result = new Ro(settings, customization, sectionLabels, controllerId, categories, serviceList, isOptedOut,
                        legalBasis).a();
            }
        } else {
            // Variant 0 reads the same inputs as variant 1 except the opt-out flag. It passes them
            // to LegacyLayoutBuilder in a different order, with legal basis before controller id.
            ConsentBundle services = dataHolder.bundle;
            SettingsData settingsData = settingsHolder.data;
            A5.j_2.b(settingsData);
            ConsentLabels layerLabels = bundle.layerLabels;
            A5.j_2.b(layerLabels);
            ConsentLabels sectionLabels = (ConsentLabels) bundle.layerLabels.third;
            LegalBasisLocalization legalBasis = translations.legalBasis;
            A5.j_2.b(legalBasis);
            List categories = services.categories;
            String controllerId = bundle.controllerId;
            List serviceList = services.services;
            UsercentricsSettings settings = settingsData.settings;
            Customization customization = (Customization) layerLabels.first;
            result = new LegacyLayoutBuilder(settings, customization, sectionLabels, legalBasis, controllerId, categories,
                    serviceList).build();
        }
        // Reached only from the three handled variants, each of which assigned result once.
        return result;
    }
}
