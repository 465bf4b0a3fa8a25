package app.consent2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import networking.NetworkMode;

public final class NetworkResolver {
    public final NetworkMode networkMode;

    public NetworkResolver(NetworkMode networkMode) {
        Intrinsics.checkNotNullParameter(networkMode, "networkMode");
        this.networkMode = networkMode;
    }

    /**
     * Ordinal 0 maps to the api host and ordinal 1 to the EU config host. Any other mode throws
     * NoWhenBranchMatchedException.
     */
    public final String resolveBaseUrl() {
        int ordinal = this.networkMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            return "https://config.eu.usercentrics.eu";
        }
        return "https://api.usercentrics.eu";
    }
}
