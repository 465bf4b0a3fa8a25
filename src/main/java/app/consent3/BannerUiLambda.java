/*
 * Carries three captured objects and a variant, and runs one of three one-argument actions on
 * invoke. Variant 1 turns ViewData and a ConsentRequest into a ConsentSession and a UIHolder, then
 * hands the holder to the captured Function1. Variant 0 takes a factory holder, builds a
 * BannerController and styles its container frame for sheet, full-screen or popup display before
 * adding a first-layer view. The default variant queues a ConsentTask on the ConsentLayer's
 * dispatcher. Each branch casts the captured fields to the types it expects, and every branch
 * returns Unit.
 */
package app.consent3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bugsnag.android.i1_2;
import com.google.android.gms.internal.play_billing.C_2;

import app.adapter.DelegateAdapter;
import app.banner.BannerComponents;
import app.cache.ViewRegistry;
import app.consent.ConsentSession;
import app.consentlayer.ConsentLayer;
import app.context.ThemedContext;
import app.dimens.ButtonLayout;
import app.dispatch.TaskDispatcher;
import app.enums.EnumSupport;
import app.firstlayer.FirstLayerView;
import app.firstlayer.FirstLayerViewModel;
import app.lambdas.ContainerLambda;
import app.layout.FirstLayerLayout;
import app.popup.PopupType;
import app.request.ConsentRequest;
import app.settings.ConsentBundle;
import app.settings.Customization;
import app.settings.FirstLayerSettings;
import app.settings.Labels;
import app.settings.UISettings;
import app.tasks.ConsentTask;
import app.theme.UITheme;
import app.ui.PredefinedUIFactoryHolder;
import app.ui.UIHolder;
import app.view.BannerContainerView;
import app.viewdata.ViewData;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerUiLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke: 0, 1, or any other value for the default.
     */
    public final int variant;
    /**
     * What the three fields hold depends on the variant. For 0: a PopupType or null, then
     * BannerComponents, then a ConsentManager. For 1: a Function1, a Context and a ConsentRequest.
     * Otherwise: a ConsentLayer, a Function1 and a ConsentBundle.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public BannerUiLambda(Object first, Object second, Object third, int variant) {
        super(1);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (this.variant) {
            case 0: {
                PredefinedUIFactoryHolder factoryHolder = (PredefinedUIFactoryHolder) obj;
                Intrinsics.checkNotNullParameter(factoryHolder, "predefinedUIFactoryHolder");
                PopupTypeDefault sheet = PopupTypeDefault.INSTANCE;
                PopupType popupType = (PopupType) firstArg;
                // Without an explicit popup type, the layout configured for the first layer decides.
                if (popupType == null) {
                    // The layout ordinal picks the popup type: 0 gives the sheet, 1 PopupTypeNone,
                    // 2 Popup(1) and 3 Popup(2). Any other ordinal throws
                    // NoWhenBranchMatchedException.
                    FirstLayerLayout layout = factoryHolder.uiHolder.viewData.settings.firstLayer.layout;
                    Intrinsics.checkNotNullParameter(layout, "<this>");
                    int ordinal = layout.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                popupType = new Popup(2);
                            } else {
                                popupType = new Popup(1);
                            }
                        } else {
                            popupType = PopupTypeNone.INSTANCE;
                        }
                    } else {
                        popupType = sheet;
                    }
                }
                BannerComponents components = (BannerComponents) secondArg;
                BannerSettings bannerSettings = (BannerSettings) components.settings;
                FirstLayerStyleSettings firstLayerStyleSettings;
                Integer overlayColor;
                if (bannerSettings != null && (firstLayerStyleSettings = bannerSettings.firstLayerStyleSettings) != null) {
                    overlayColor = firstLayerStyleSettings.overlayColor;
                } else {
                    overlayColor = null;
                }
                // isSheet uses equals against the PopupTypeDefault instance, so a Popup placed at
                // the bottom does not count as a sheet.
                boolean isSheet = popupType.equals(sheet);
                // The controller's constructor has already shown the dialog, so the steps below
                // fill a banner that is on screen.
                BannerController controller = BannerComponents.createController(components, (ConsentManager) thirdArg, overlayColor, isSheet, factoryHolder);
                UIHolder layerViewHolder = controller.uiHolder;
                UISettings uiSettings = layerViewHolder.viewData.settings;
                FirstLayerSettings firstLayerSettings = uiSettings.firstLayer;
                Labels labels = (Labels) uiSettings.components.labels;
                BannerSettings bannerSettings2 = controller.settings;
                GeneralStyleSettings generalStyleSettings;
                BannerLogo logo;
                if (bannerSettings2 != null && (generalStyleSettings = bannerSettings2.generalStyleSettings) != null) {
                    logo = generalStyleSettings.logo;
                } else {
                    logo = null;
                }
                FirstLayerStyleSettings firstLayerStyleSettings2 = bannerSettings2 != null ? bannerSettings2.firstLayerStyleSettings : null;
                ViewRegistry viewCache = controller.viewCache;
                Intrinsics.checkNotNull(viewCache);
                boolean isTablet = (Boolean) controller.isTablet.getValue();
                LayerVisibility layerVisibility = (LayerVisibility) controller.layoutType.getValue();
                Customization customization = (Customization) layerViewHolder.viewData.settings.components.customization;
                GeneralStyleSettings generalStyleSettings2;
                Integer statusBarColor;
                if (bannerSettings2 != null && (generalStyleSettings2 = bannerSettings2.generalStyleSettings) != null) {
                    statusBarColor = generalStyleSettings2.statusBarColor;
                } else {
                    statusBarColor = null;
                }
                ConsentSession session = layerViewHolder.session;
                UITheme theme = controller.theme;
                DelegateAdapter listener = controller.listener;
                // The view model receives the resolved popupType, which matches the frame styling
                // chosen below.
                FirstLayerViewModel viewModel = new FirstLayerViewModel(popupType, firstLayerSettings, session, labels, theme, firstLayerStyleSettings2, logo, layerVisibility, listener, viewCache, isTablet, customization, statusBarColor);
                BannerContainerView container = controller.containerView;
                // With no container, the view model is built but no view is added.
                if (container != null) {
                    FirstLayerStyleSettings backgroundStyle;
                    Number backgroundColor;
                    if (bannerSettings2 != null && (backgroundStyle = bannerSettings2.firstLayerStyleSettings) != null) {
                        backgroundColor = backgroundStyle.backgroundColor;
                    } else {
                        backgroundColor = null;
                    }
                    FirstLayerStyleSettings radiusStyle;
                    Integer cornerRadius;
                    if (bannerSettings2 != null && (radiusStyle = bannerSettings2.firstLayerStyleSettings) != null) {
                        cornerRadius = radiusStyle.cornerRadius;
                    } else {
                        cornerRadius = null;
                    }
                    UITheme containerTheme = container.theme;
                    // A configured cornerRadius overrides the theme radius.
                    // containerTheme.cornerRadius applies only when the setting is null. Either
                    // value is in dp and is converted once to radiusPx, which both drawables and
                    // FirstLayerView reuse.
                    float radius = cornerRadius != null ? cornerRadius.intValue() : containerTheme.cornerRadius;
                    Context themedContext = container.themedContext;
                    float radiusPx = ButtonLayout.dpToPx(themedContext, radius);
                    // The first-layer background color falls back to the theme background. If both
                    // are null, the drawables get no color.
                    if (backgroundColor == null) {
                        backgroundColor = containerTheme.colors.background;
                    }
                    FrameLayout frame = container.frame;
                    // Only these three PopupType classes restyle the frame. Any other type leaves
                    // the frame's background and layout params as they were.
                    if (popupType instanceof PopupTypeDefault) {
                        // Sheet anchored at the bottom: only the top corners are rounded.
                        GradientDrawable drawable = new GradientDrawable();
                        Float corner = radiusPx;
                        Float flat = 0.0F;
                        // GradientDrawable reads the radii as x/y pairs for top-left, top-right,
                        // bottom-right and bottom-left, so the first four values round the top
                        // corners. With radiusPx 16 the array is 16,16,16,16,0,0,0,0.
                        Collection radii = (Collection) ButtonLayout.listOf(new Float[]{corner, corner, corner, corner, flat, flat, flat, flat});
                        float[] cornerRadii = new float[radii.size()];
                        Iterator iterator = radii.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            cornerRadii[index] = ((Number) iterator.next()).floatValue();
                            index++;
                        }
                        drawable.setCornerRadii(cornerRadii);
                        if (backgroundColor != null) {
                            drawable.setColor(backgroundColor.intValue());
                        }
                        frame.setBackground(drawable);
                        // Full width, WRAP_CONTENT height and gravity 80 (BOTTOM), with a 24 dp
                        // top margin so a tall sheet stops short of the top edge.
                        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, 80);
                        layoutParams.setMargins(0, ButtonLayout.dpToPxInt(themedContext, 24), 0, 0);
                        frame.setLayoutParams(layoutParams);
                    } else if (popupType instanceof PopupTypeNone) {
                        if (backgroundColor != null) {
                            frame.setBackgroundColor(backgroundColor.intValue());
                        }
                        // PopupTypeNone fills the container with a plain background and no
                        // rounding.
                        frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    } else if (popupType instanceof Popup) {
                        Popup popup = (Popup) popupType;
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(radiusPx);
                        if (backgroundColor != null) {
                            drawable.setColor(backgroundColor.intValue());
                        }
                        frame.setBackground(drawable);
                        int positionOrdinal = EnumSupport.ordinal(popup.position);
                        int gravity;
                        // Position ordinal 0 places the popup at the bottom (80) and 1 at the
                        // center (17). Any other ordinal throws.
                        if (positionOrdinal != 0) {
                            if (positionOrdinal != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            gravity = 17;
                        } else {
                            gravity = 80;
                        }
                        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, gravity);
                        // defaultMargin is read only for an axis whose dp margin is null. A given
                        // margin is converted from dp and truncated to int. For example,
                        // horizontal 16 dp and vertical null give the converted 16 dp left and
                        // right and the default top and bottom.
                        Lazy defaultMargin = C_2.d0(new ContainerLambda(container, 5));
                        Float horizontalMargin = popup.horizontalMarginInDp;
                        int horizontal;
                        if (horizontalMargin != null) {
                            horizontal = (int) ButtonLayout.dpToPx(themedContext, horizontalMargin);
                        } else {
                            horizontal = ((Number) defaultMargin.getValue()).intValue();
                        }
                        Float verticalMargin = popup.verticalMarginInDp;
                        int vertical;
                        if (verticalMargin != null) {
                            vertical = (int) ButtonLayout.dpToPx(themedContext, verticalMargin);
                        } else {
                            vertical = ((Number) defaultMargin.getValue()).intValue();
                        }
                        // Each axis uses one value for both of its sides.
                        layoutParams.setMargins(horizontal, vertical, horizontal, vertical);
                        frame.setLayoutParams(layoutParams);
                    }
                    // The color given to the view model is applied to the host activity's status
                    // bar only when it is non-null and the host context is an Activity that has a
                    // window.
                    Integer viewModelStatusBarColor = viewModel.statusBarColor;
                    if (viewModelStatusBarColor != null) {
                        int color = viewModelStatusBarColor;
                        Context hostContext = container.hostContext;
                        Activity activity = hostContext instanceof Activity ? (Activity) hostContext : null;
                        Window window = activity != null ? activity.getWindow() : null;
                        if (window != null) {
                            window.setStatusBarColor(color);
                        }
                    }
                    // Clearing first keeps a single FirstLayerView as the frame's child.
                    frame.removeAllViews();
                    ThemedContext themed = (ThemedContext) themedContext;
                    frame.addView(new FirstLayerView(themed, containerTheme, radiusPx, viewModel));
                }
                return unit;
            }
            case 1: {
                ViewData viewData = (ViewData) obj;
                // A new ConsentSession and UIHolder are built from the request's consent manager,
                // mode and controller id on every call.
                Intrinsics.checkNotNullParameter(viewData, "viewData");
                ConsentRequest request = (ConsentRequest) thirdArg;
                ConsentManager consentManager = (ConsentManager) request.consentManager;
                int mode = request.mode;
                String controllerId = (String) request.controllerId;
                ConsentSession session = new ConsentSession(consentManager, mode, controllerId);
                i1_2 callback = new i1_2(request, 1);
                DelegateAdapter delegateAdapter = new DelegateAdapter(callback, 11);
                Context context = (Context) secondArg;
                UIHolder holder = new UIHolder(context, viewData, session, delegateAdapter);
                ((Function1) firstArg).invoke(holder);
                return unit;
            }
            default: {
                UISettings uiSettings = (UISettings) obj;
                Intrinsics.checkNotNullParameter(uiSettings, "it");
                ConsentLayer consentLayer = (ConsentLayer) firstArg;
                TaskDispatcher dispatcher = consentLayer.dispatcher;
                Function1 callback = (Function1) secondArg;
                ConsentBundle consentBundle = (ConsentBundle) thirdArg;
                // ConsentTask receives the callback, the bundle, the layer and the settings passed
                // in, with variant 7. This branch only hands it to the dispatcher.
                dispatcher.dispatch(new ConsentTask(callback, consentBundle, consentLayer, uiSettings, 7));
                return unit;
            }
        }
    }
}
