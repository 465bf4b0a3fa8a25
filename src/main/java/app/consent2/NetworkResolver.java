package app.consent2;

import errors.NoBranchMatchedException;

import lang.Checks;

import networking.NetworkMode;

public final class NetworkResolver {
    public final NetworkMode networkMode;

    public NetworkResolver(NetworkMode networkMode) {
        Checks.checkParameter(networkMode, "networkMode");
        this.networkMode = networkMode;
    }

    /**
     * Ordinal 0 maps to the api host and ordinal 1 to the EU config host. Any other mode throws
     * NoBranchMatchedException.
     */
    public final String resolveBaseUrl() {
        int ordinal = this.networkMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoBranchMatchedException();
            }
            return "https://config.eu.usercentrics.eu";
        }
        return "https://api.usercentrics.eu";
    }
}
