/*
 * Defines two shared one-argument callbacks that only reject a null argument and return Unit:
 * CONSENT_HANDLER expects an HttpResponse and ERROR_HANDLER expects a Throwable.
 */
package app.consent2;

import http.HttpResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackHandler extends Lambda implements Function1 {
    /**
     * The first constructor argument goes to Lambda, and the second picks the branch in
     * invoke.
     */
    public static final CallbackHandler CONSENT_HANDLER = new CallbackHandler(1, 0);
    public static final CallbackHandler ERROR_HANDLER = new CallbackHandler(1, 1);
    public final int tag;

    public CallbackHandler(int arity, int tag) {
        super(arity);
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any tag other than 0 takes the Throwable branch. An argument of the wrong type fails the
        // cast with ClassCastException before the null check runs.
        switch (this.tag) {
            case 0:
                Intrinsics.checkNotNullParameter((HttpResponse) obj, "it");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return Unit.INSTANCE;
        }
    }
}
