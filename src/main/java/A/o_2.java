package A;

import com.drarolix.ctl.GoogleAppStore;
import com.drarolix.ctl.util.AWAppStorePurchase;

/**
 * Hands a purchase's new state to the engine on its thread.
 */
public final class o_2 implements Runnable {
    private final int msg;
    private final AWAppStorePurchase purchase;

    public o_2(int msg, AWAppStorePurchase purchase) {
        this.msg = msg;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        GoogleAppStore.dispatchPurchaseState(msg, purchase);
    }
}
