package androidx.emoji2.text;

import com.drarolix.ctl.GoogleAppStore;

/**
 * Starts the product details queries on the main thread. The int is the call site's tag.
 */
public final class l_2 implements Runnable {
    private final GoogleAppStore store;
    private final L0.m_2 inAppParams;
    private final L0.m_2 subParams;

    public l_2(GoogleAppStore store, L0.m_2 inAppParams, L0.m_2 subParams, int tag) {
        this.store = store;
        this.inAppParams = inAppParams;
        this.subParams = subParams;
    }

    @Override
    public void run() {
        GoogleAppStore.invokeRequestDetails(store, inAppParams, subParams);
    }
}
