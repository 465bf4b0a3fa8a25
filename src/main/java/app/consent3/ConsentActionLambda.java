/*
 * A zero-argument callback whose work depends on id. Id 0 posts a DeferredTask wrapping the
 * callback onto the dispatcher from getRegionSettings. Any other id runs settings-loaded work on
 * the controller and then invokes the callback directly. That work logs which cached services have
 * a mediator when mediation is on, applies settings, and picks a random AB variant if none is
 * stored and variants are activated with "UC". Both branches return Done.INSTANCE.
 */
package app.consent3;

import com.google.android.gms.internal.ads.ZG;
import com.usercentrics.sdk.v2.settings.data.UsercentricsService;
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings;
import com.usercentrics.sdk.v2.settings.data.VariantsSettings;

import app.base.Done;
import app.collections.ListOps;
import app.collections.NoItems;
import app.consent.DispatchTaskRunnable;
import app.functions.Callback0;
import app.injection.ServiceContainer;
import app.log.Logger;
import app.mediation.MediationFacade;
import app.mediation.adjust.AdjustMediator;
import app.runtime.ArityLambda;
import kotlin.jvm.internal.Intrinsics;
import app.settingsdata.SettingsBundle;
import app.tasks.DeferredTask;
import app.text.TextChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ConsentActionLambda extends ArityLambda implements Callback0 {
  /**
   * Chooses the branch in invoke: 0 posts the callback, and every other value runs the settings
   * branch.
   */
  public final int id;
  public final ConsentController manager;
  public final Callback0 callback;

  public ConsentActionLambda(ConsentController consentController, Callback0 callback, int i) {
    super(0);
    this.id = i;
    this.manager = consentController;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    switch (this.id) {
      case 0:
        // The callback must be a DispatchTaskRunnable for this branch, or the cast throws
        // ClassCastException.
        this.manager.sdk.getRegionSettings().post(new DeferredTask((DispatchTaskRunnable)this.callback, 3));
        return Done.INSTANCE;

      default:
        {
          ConsentController consentController = this.manager;
          boolean mediationEnabled = consentController.options.g;
          ServiceContainer sdk = consentController.sdk;
          // Stored as the variant when the shuffled list is empty, so a selection is still
          // recorded when no variants parse.
          String fallback = "";
          if (mediationEnabled) {
            MediationFacade mediation = (MediationFacade)sdk.mediation.getValue();
            SettingsBundle bundle = sdk.getStorage().cachedSettings;
            // The mediation branch needs settings already cached; a null bundle makes checkNotNull
            // throw NullPointerException before anything is logged.
            Intrinsics.checkNotNull(bundle);
            mediation.getClass();
            List services = bundle.services;
            Intrinsics.checkNotNullParameter(services, "services");
            Logger logger = mediation.logger;
            logger.debug("Consent Mediation is Enabled", null);
            ArrayList list = new ArrayList<>();
            for (UsercentricsService service : (List<UsercentricsService>)services) {
              String templateId = service.a;
              // A service with no template id is never counted as supported.
              if (templateId == null)
                continue; 
              ZG registry = mediation.registry;
              registry.getClass();
              // A service counts as supported if registry.b maps its template id, or its id equals
              // the single literal tested below. Example: 3 services with 2 matches named A and B
              // log "[Mediation] 2/3 Services are supported: A | B". A missing name is added as
              // "".
              if (!((Map)registry.b).containsKey(templateId)) {
                ((AdjustMediator)registry.c).getClass();
                if (!"Jy6PlrM3".equals(templateId))
                  continue; 
              } 
              String name = service.e;
              if (name == null)
                name = ""; 
              list.add(name);
            } 
            logger.debug("[Mediation] " + list.size() + "/" + services.size() + " Services are supported: "
                + ListOps.joinToString(list, " | ", null, null, null, 62), null);
          } 
          // Settings are applied before the variant check, and the callback runs only after both
          // are done.
          consentController.applySettings();
          String variant = consentController.getSelectedVariant();
          // A non-blank stored variant is kept, and no new variant is drawn.
          if (variant != null && !TextChecks.isBlank(variant)) {
            sdk.getLogger().debug("AB Testing Variant was already selected '" + variant + "'.", null);
          } else {
            SettingsBundle bundle = sdk.getStorage().cachedSettings;
            UsercentricsSettings usercentricsSettings;
            VariantsSettings variantsSettings;
            if (bundle != null && (usercentricsSettings = bundle.settings) != null) {
              variantsSettings = usercentricsSettings.A;
            } else {
              variantsSettings = null;
            } 
            // Selection needs both the enabled flag a and activation type c equal to "UC"; with no
            // cached settings or no variants block, both are false and nothing is selected.
            int enabled = variantsSettings != null && variantsSettings.a ? 1 : 0;
            boolean activatedByUc = Intrinsics.areEqual(variantsSettings != null ? variantsSettings.c : null, "UC");
            if (enabled != 0 && activatedByUc) {
              sdk.getLogger().debug("AB Testing 'Activate with Usercentrics' option triggered the variant selection.", null);
              List variants;
              // Null variant settings or a null parse result fall back to an empty list.
              if (variantsSettings == null || (variants = variantsSettings.a(sdk.getJsonParser())) == null)
                variants = NoItems.EMPTY; 
              List shuffled = ListOps.toMutableList((Iterable)variants);
              // The shuffle runs on a mutable copy, so firstOrNull takes a uniformly random entry.
              // For example, ["A","B"] yields A or B with equal chance.
              Collections.shuffle(shuffled);
              String selected = (String)ListOps.firstOrNull(shuffled);
              consentController.setSelectedVariant(selected != null ? selected : fallback);
            } 
          } 
          // Runs on the calling thread, unlike id 0, which only posts.
          this.callback.invoke();
          return Done.INSTANCE;
        }
    }
  }
}
