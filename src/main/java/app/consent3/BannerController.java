/*
 * Hosts the consent banner in a full-screen dialog and swaps layer content into its container
 * frame. The constructor builds the container and root views, shows the dialog straight away and
 * then reveals the container. showSecondLayer later replaces the frame's children with a
 * second-layer view built from the shared UIHolder and this controller's settings. dispose
 * releases every cached component, dismisses the dialog and nulls the view fields, after which
 * showSecondLayer fails at its null check on viewCache.
 */
package app.consent3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.bugsnag.android.i1_2;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.play_billing.C_2;
import com.usercentrics.sdk.ui.R;

import app.adapter.DelegateAdapter;
import app.cache.ViewRegistry;
import app.component.ComponentHolder;
import app.component.UIComponent;
import app.consent.ConsentSession;
import app.context.ThemedContext;
import app.dialog.DialogBuilder;
import app.dialog.StyledDialog;
import app.runnables.DeferredTask;
import app.secondlayer.SecondLayerView;
import app.secondlayer.SecondLayerViewModel;
import app.settings.UISettings;
import app.theme.UITheme;
import app.ui.UIHolder;
import app.view.BannerContainerView;
import app.view.BannerRoot;
import app.view.SecondLayerOptions;
import app.viewdata.ViewData;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the banner from the constructor arguments and keeps its state until dispose.
 */
public final class BannerController {
    public final Context context;
    public final UITheme theme;
    public final BannerSettings settings;
    public final DelegateAdapter listener;
    public final UIHolder uiHolder;
    /**
     * Shared by the layers built on this controller. dispose sets it to null, and showSecondLayer
     * and the first-layer builder both reject that with checkNotNull.
     */
    public ViewRegistry viewCache;
    public BannerRoot bannerLayer;
    public BannerContainerView containerView;
    /**
     * Color the host activity's status bar had when the controller was built, or null when the
     * context is not an Activity.
     */
    public final Integer statusBarColor;
    /**
     * Both Lazy fields get their values from BannerStateLambda: isTablet from variant 1 and
     * layoutType from variant 2. Callers read them with getValue.
     */
    public final Lazy isTablet;
    public final Lazy layoutType;
    /**
     * Null after dispose. dispose dismisses the dialog only when this field is still set.
     */
    public StyledDialog dialog;

    public BannerController(Context context, UITheme theme, BannerSettings settings, Integer overlayColor, boolean isSheet, DelegateAdapter listener, UIHolder uiHolder) {
        Intrinsics.checkNotNullParameter(uiHolder, "uiHolder");
        this.context = context;
        this.theme = theme;
        this.settings = settings;
        this.listener = listener;
        this.uiHolder = uiHolder;
        // The color is read before any layer runs, so it is the host's own color rather than one
        // that showSecondLayer or the first layer writes to the activity window later.
        Window activityWindow = context instanceof Activity ? ((Activity) context).getWindow() : null;
        this.statusBarColor = activityWindow != null ? Integer.valueOf(activityWindow.getStatusBarColor()) : null;
        // The dialog builder and all views here use the host context wrapped with
        // R.style.BaseTheme.
        ThemedContext themedContext = new ThemedContext(context, R.style.BaseTheme);
        this.isTablet = C_2.d0(new BannerStateLambda(this, 1));
        this.viewCache = new ViewRegistry(23);
        BannerContainerView bannerContainerView = new BannerContainerView(context, theme, themedContext);
        bannerContainerView.setId(R.id.ucBannerContainer);
        // Starts INVISIBLE (4). It becomes VISIBLE at the end of construction, either at once or
        // through the task posted to the main looper when the root is animated.
        bannerContainerView.setVisibility(4);
        Context containerContext = bannerContainerView.getContext();
        Intrinsics.checkNotNullExpressionValue(containerContext, "context");
        BannerRoot bannerRoot = new BannerRoot(containerContext, theme, overlayColor, bannerContainerView, isSheet);
        this.bannerLayer = bannerRoot;
        this.containerView = bannerContainerView;
        // The root view from BannerRoot becomes the dialog's content view through the builder
        // params.
        View view = (View) bannerRoot.rootView.getValue();
        GeneralStyleSettings generalStyleSettings;
        Boolean disableSystemBackButton;
        // cancelable is true unless disableSystemBackButton is explicitly true. Null settings,
        // null style settings or a null flag all give true; only Boolean.TRUE gives false.
        boolean cancelable = !(settings != null && (generalStyleSettings = settings.generalStyleSettings) != null && (disableSystemBackButton = generalStyleSettings.disableSystemBackButton) != null && disableSystemBackButton);
        BannerSettings bannerSettings = this.settings;
        GeneralStyleSettings generalStyleSettings2;
        // Only whether a status bar color is configured matters here. The color itself is applied
        // later by the layers.
        boolean hasStatusBarColor = ((bannerSettings == null || (generalStyleSettings2 = bannerSettings.generalStyleSettings) == null) ? null : generalStyleSettings2.statusBarColor) != null;
        // Variant 0 delivers a NO_INTERACTION response to the listener. It reaches the dialog
        // builder wrapped in DismissListener.
        BannerStateLambda dismissAction = new BannerStateLambda(this, 0);
        Intrinsics.checkNotNullParameter(view, "rootView");
        DialogBuilder dialogBuilder = new DialogBuilder(themedContext, R.style.UsercentricsBanner);
        gt params = dialogBuilder.params;
        params.a = cancelable;
        params.o = new DismissListener(dismissAction);
        params.s = view;
        StyledDialog createdDialog = dialogBuilder.create();
        createdDialog.show();
        C_2.m0(view);
        // The window is adjusted after show. A null window leaves the dialog exactly as the
        // builder's style made it.
        Window window = createdDialog.getWindow();
        if (window != null) {
            // The window fills the screen in both directions (MATCH_PARENT), with a transparent
            // ColorDrawable(0) background and a dim amount of zero.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.0f);
            if (hasStatusBarColor) {
                // Integer.MIN_VALUE is the bit of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. It is set
                // only when a status bar color is configured, so the window draws the status bar
                // background.
                window.addFlags(Integer.MIN_VALUE);
            }
        }
        this.dialog = createdDialog;
        BannerRoot root = this.bannerLayer;
        if (root != null) {
            // An animated root is revealed by a DeferredTask posted to the main looper, which runs
            // after this constructor returns. Otherwise the overlay and container become VISIBLE
            // (0) right away.
            if (root.animated) {
                new Handler(Looper.getMainLooper()).post(new DeferredTask(root, 7));
            } else {
                ((FrameLayout) root.overlay.getValue()).setVisibility(0);
                root.container.setVisibility(0);
            }
        }
        // Assigned last, after the dialog is showing. Nothing in the constructor reads layoutType.
        this.layoutType = C_2.d0(new BannerStateLambda(this, 2));
    }

    /**
     * Releases each UIComponent held in both group maps, clears all three maps, dismisses the
     * dialog and drops the view references. A second call finds viewCache and dialog both null and
     * does nothing.
     */
    public final void dispose() {
        ViewRegistry registry = this.viewCache;
        if (registry != null) {
            ((LinkedHashMap) registry.items).clear();
            // Components are released before their maps are cleared. Clearing first would leave
            // nothing for these loops to release.
            Iterator it = ((LinkedHashMap) registry.groups).values().iterator();
            while (it.hasNext()) {
                Iterator it2 = ((Map) it.next()).values().iterator();
                while (it2.hasNext()) {
                    ((ComponentHolder) ((UIComponent) it2.next())).release();
                }
            }
            Iterator it3 = ((LinkedHashMap) registry.extraGroups).values().iterator();
            while (it3.hasNext()) {
                Iterator it4 = ((Map) it3.next()).values().iterator();
                while (it4.hasNext()) {
                    ((ComponentHolder) ((UIComponent) it4.next())).release();
                }
            }
            ((LinkedHashMap) registry.groups).clear();
            ((LinkedHashMap) registry.extraGroups).clear();
        }
        StyledDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        this.viewCache = null;
        this.dialog = null;
        this.containerView = null;
        this.bannerLayer = null;
    }

    /**
     * Replaces whatever the container frame shows with a new second-layer view. It requires
     * viewCache, so calling it after dispose throws at checkNotNull. When containerView is null,
     * the view model is still built but nothing is shown.
     */
    public final void showSecondLayer(SecondLayerOptions options) {
        UIHolder holder = this.uiHolder;
        ConsentSession session = holder.session;
        ViewData viewData = holder.viewData;
        UISettings uiSettings = viewData.settings;
        ViewRegistry viewRegistry = uiSettings.viewRegistry;
        BannerSettings bannerSettings = this.settings;
        SecondLayerStyleSettings secondLayerStyleSettings = bannerSettings != null ? bannerSettings.secondLayerStyleSettings : null;
        GeneralStyleSettings generalStyleSettings;
        BannerLogo logo;
        if (bannerSettings != null && (generalStyleSettings = bannerSettings.generalStyleSettings) != null) {
            logo = generalStyleSettings.logo;
        } else {
            logo = null;
        }
        ViewRegistry cache = this.viewCache;
        Intrinsics.checkNotNull(cache);
        boolean tablet = (Boolean) this.isTablet.getValue();
        LayerVisibility layerVisibility = (LayerVisibility) this.layoutType.getValue();
        GeneralStyleSettings generalStyleSettings2;
        Integer layerStatusBarColor;
        if (bannerSettings != null && (generalStyleSettings2 = bannerSettings.generalStyleSettings) != null) {
            layerStatusBarColor = generalStyleSettings2.statusBarColor;
        } else {
            layerStatusBarColor = null;
        }
        // The view model receives two distinct registries: this controller's cache and the one
        // from the UIHolder's settings.
        SecondLayerViewModel viewModel = new SecondLayerViewModel(this.context, cache, session, holder.adapter, viewRegistry, viewData.key, secondLayerStyleSettings, options, logo, uiSettings.components, this.theme, tablet, this.listener, layerVisibility, layerStatusBarColor);
        BannerContainerView container = this.containerView;
        if (container != null) {
            UITheme containerTheme = container.theme;
            // The frame takes the container theme's background when one is set. Otherwise it keeps
            // its current background, which may still be the first layer's rounded drawable.
            Number background = containerTheme.colors.background;
            FrameLayout frame = container.frame;
            if (background != null) {
                frame.setBackgroundColor(background.intValue());
            }
            // Full size in both directions, replacing any sheet or popup layout params the first
            // layer set on this frame.
            frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // The status bar is colored only when settings give a color and the host context is an
            // Activity that has a window.
            if (layerStatusBarColor != null) {
                int color = layerStatusBarColor;
                Context hostContext = container.hostContext;
                Activity activity = hostContext instanceof Activity ? (Activity) hostContext : null;
                Window window = activity != null ? activity.getWindow() : null;
                if (window != null) {
                    window.setStatusBarColor(color);
                }
            }
            // Removing the old children first leaves the second-layer view as the frame's only
            // child.
            frame.removeAllViews();
            ThemedContext themedContext = (ThemedContext) container.themedContext;
            SecondLayerView secondLayerView = new SecondLayerView(themedContext, containerTheme);
            i1_2 callback = new i1_2(secondLayerView, 2);
            // The same callback is both bound to the view model and stored on it.
            viewModel.bind(callback);
            viewModel.callback = callback;
            frame.addView(secondLayerView);
        }
    }
}
