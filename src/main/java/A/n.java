package A;

import com.drarolix.ctl.GoogleAppStore;

/**
 * Starts a product's purchase flow on the main thread. The int is the call site's tag.
 */
public final class n implements Runnable {
    private final GoogleAppStore store;
    private final L0.j_2 product;

    public n(GoogleAppStore store, int tag, L0.j_2 product) {
        this.store = store;
        this.product = product;
    }

    @Override
    public void run() {
        GoogleAppStore.invokePurchaseProduct(store, product);
    }
}
