/*
 * Supplies BannerController's deferred values through one Function0, with the variant choosing the
 * branch. Variant 0 delivers a dismiss response, variant 1 decides whether to use the tablet
 * layout, and any other value resolves which layer links to show.
 */
package app.consent3;

import com.usercentrics.sdk.ui.PredefinedUIResponse;

import app.consent.ConsentSession;
import app.mapping.ResponseMapper;
import app.ui.UserInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannerStateLambda extends Lambda implements Function0 {
    public final int variant;
    public final BannerController controller;

    public BannerStateLambda(BannerController controller, int variant) {
        super(0);
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have their own branch; every other variant takes the default.
        switch (this.variant) {
            case 0: {
                BannerController bannerController = this.controller;
                // The response carries NO_INTERACTION together with the session's current consents
                // and controller id. ResponseMapper converts it before it is delivered to the
                // listener.
                ConsentSession session = bannerController.uiHolder.session;
                UserConsentResponse userConsentResponse = ResponseMapper.toUserResponse(new PredefinedUIResponse(UserInteraction.NO_INTERACTION, ((ConsentManager) session.consentManager).getConsents(), (String) session.controllerId));
                bannerController.listener.deliver(userConsentResponse);
                return Unit.INSTANCE;
            }
            case 1: {
                BannerController bannerController = this.controller;
                // Landscape orientation or a large screen counts as tablet.
                return bannerController.context.getResources().getConfiguration().orientation == 2
                        || (bannerController.context.getResources().getConfiguration().screenLayout & 15) >= 3;
            }
            default: {
                // Falls back to BOTH whenever the settings, the general style settings or links is
                // null.
                BannerSettings bannerSettings = this.controller.settings;
                GeneralStyleSettings generalStyleSettings;
                LayerVisibility links;
                return (bannerSettings == null || (generalStyleSettings = bannerSettings.generalStyleSettings) == null || (links = generalStyleSettings.links) == null) ? LayerVisibility.BOTH : links;
            }
        }
    }
}
