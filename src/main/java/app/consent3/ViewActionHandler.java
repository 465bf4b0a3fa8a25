/*
 * Runs one of three UI actions on a single input, using a stored owner, host and int argument.
 * Kind 0 saves the chosen UI variant and passes a prepared UI to the host callback. Kind 1 expands
 * or collapses a list item, then refreshes it. Any other kind, including the 2 that the first
 * constructor sets, scrolls a RecyclerView toward a screen position.
 */
package app.consent3;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import enums.EnumSupport;
import errors.UnmatchedCaseException;
import functions.Callback1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lists.ExpandableAdapter;
import lists.ListController;
import services.UiService;
import settings.UiConfig;
import ui.PreparedUi;
import ui.UiHolder;
import ui.VariantStore;

/** Shared one-argument callback; {@code kind} selects which action {@link #invoke} runs. */
public final class ViewActionHandler extends Lambda implements Callback1 {
    public final int kind;
    public final Object owner;
    public final Object host;
    public final int argument;
    /**
     * Always builds the scrolling action: owner supplies onScroll, host is the RecyclerView, and
     * argument is subtracted from the scroll distance.
     */
    public ViewActionHandler(ListController owner, RecyclerView host, int argument) {
        super(1);
        this.kind = 2;
        this.owner = owner;
        this.host = host;
        this.argument = argument;
    }
    @Override 
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                UiHolder uiHolder = (UiHolder) input;
                Intrinsics.checkNotNullParameter(uiHolder, "uiHolder");
                UiConfig uiConfig = uiHolder.content.uiConfig;
                ConsentController controller = (ConsentController) this.owner;
                // An argument of 0 means no variant was given, so one is derived from the config's
                // variant ordinal: 0 gives 3, 1 gives 2, 2 gives 5 and 3 gives 4. Any other
                // ordinal throws UnmatchedCaseException.
                int variant = argument;
                if (variant == 0) {
                    controller.getClass();
                    int ordinal = uiConfig.variantSettings.variant.ordinal();
                    variant = 3;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    throw new UnmatchedCaseException();
                                }
                                variant = 4;
                            } else {
                                variant = 5;
                            }
                        } else {
                            variant = 2;
                        }
                    }
                }
                // The variant name is saved under "ui_variant" before the prepared UI is handed to
                // the host callback, so the stored value is already in place when that callback
                // runs.
                VariantStore value = (VariantStore) controller.sdk.variantStore.getValue();
                value.getClass();
                String variantName = EnumSupport.uiVariantName(variant);
                value.storage.putString("ui_variant", variantName);
                PreparedUi event = new PreparedUi(uiHolder, (UiService) controller.sdk.uiService.getValue());
                ((Callback1) host).invoke(event);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean booleanValue = ((Boolean) input).booleanValue();
                ExpandableAdapter adapter = (ExpandableAdapter) this.owner;
                Set expanded = adapter.expandedPositions;
                int position = argument;
                Integer boxedPosition = position;
                Intrinsics.checkNotNullParameter(expanded, "<this>");
                // Expanded positions live in the adapter's set as boxed ints. Adding a position
                // already present, or removing one that is absent, leaves the set unchanged.
                if (booleanValue) {
                    expanded.add(boxedPosition);
                } else {
                    expanded.remove(boxedPosition);
                }
                if (booleanValue) {
                    // Only on expand is the item view's on-screen position read; its y value goes
                    // to onExpanded.
                    int[] location = {0, 0};
                    ((RecyclerView.ViewHolder) host).itemView.getLocationOnScreen(location);
                    Integer screenY = location[1];
                    adapter.onExpanded.invoke(screenY);
                }
                // Runs on both expand and collapse, so the adapter rebinds this position either
                // way.
                adapter.notifyItemChanged(position);
                return Unit.INSTANCE;
            }
            default: {
                int intValue = ((Number) input).intValue();
                ((ListController) this.owner).onScroll.invoke();
                int[] location = {0, 0};
                RecyclerView recyclerView = (RecyclerView) host;
                recyclerView.getLocationOnScreen(location);
                // For example, a target of 900 with the list at screen y 200 and an argument of
                // 100 scrolls by 900 - 200 - 100 = 600.
                recyclerView.smoothScrollBy(0, intValue - location[1] - argument);
                return Unit.INSTANCE;
            }
        }
    }
    /**
     * Lets the caller choose the kind. owner and host must match the casts in invoke for that
     * kind: ConsentController and a Callback1 for 0, or ExpandableAdapter and a
     * RecyclerView.ViewHolder for 1.
     */
    public ViewActionHandler(Object owner, int argument, Object host, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.host = host;
    }
}
