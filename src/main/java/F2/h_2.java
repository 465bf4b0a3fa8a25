package F2;

import com.drarolix.ctl.GoogleAppStore;

import java.util.ArrayList;

/**
 * GoogleAppStore's posted work, picked by its int: 17 hands the purchase list to the engine, 18
 * opens a store page, 19 starts billing setup.
 */
public final class h_2 implements Runnable {
    private final Object value;
    private final int tag;

    public h_2(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (tag) {
            case 17:
                GoogleAppStore.dispatchPurchaseList((ArrayList) value);
                break;
            case 18:
                GoogleAppStore.invokeShowStorePage((String) value);
                break;
            default:
                GoogleAppStore.invokeBillingSetup((GoogleAppStore) value);
                break;
        }
    }
}
