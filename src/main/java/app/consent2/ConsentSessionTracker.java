/*
 * Sends a session-tracking GET request. The tracker picks a pixel host from the resolver's network
 * mode, then appends the app id and settings id as query parameters. It submits the request
 * through the rest client's dispatcher and attaches tagged success and failure callbacks to the
 * returned deferred. Nothing is returned to the caller.
 */
package app.consent2;

import async.Deferred;

import callbacks.TaggedCallback;

import kotlin.NoWhenBranchMatchedException;

import http.GetRequest;
import http.RestClient;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentSessionTracker {
    public final RestClient restClient;
    public final NetworkResolver networkResolver;
    public final String appId;

    public ConsentSessionTracker(RestClient restClient, NetworkResolver networkResolver, String appId) {
        Intrinsics.checkNotNullParameter(restClient, "restClient");
        Intrinsics.checkNotNullParameter(networkResolver, "networkResolver");
        this.restClient = restClient;
        this.networkResolver = networkResolver;
        // appId is stored without a null check, so string concatenation in trackSession would
        // write a null appId as the text null.
        this.appId = appId;
    }

    public final void trackSession(String settingsId) {
        Intrinsics.checkNotNullParameter(settingsId, "settingsId");
        // Ordinal 0 selects the default host and ordinal 1 the EU host. Any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = this.networkResolver.networkMode.ordinal();
        String concat;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            concat = "https://app.eu.usercentrics.eu/session/1px.png";
        } else {
            concat = "https://app.usercentrics.eu/session/1px.png";
        }
        // Values are joined without URL encoding. For example, appId A1 and settingsId S1 give the
        // chosen host path followed by ?appId=A1&settingsId=S1.
        String url = concat + "?appId=" + this.appId + "&settingsId=" + settingsId;
        RestClient client = this.restClient;
        client.getClass();
        Intrinsics.checkNotNullParameter(url, "url");
        GetRequest request = new GetRequest(client, url, null, null);
        // submit returns a deferred at once, and completion is handled only by the callbacks
        // attached below, so trackSession does not wait for the response.
        Deferred deferred = client.dispatcher.submit(request);
        // The success callback uses tag 11 and the failure callback uses tag 12.
        deferred.onSuccess(new TaggedCallback(11));
        deferred.onFailure(new TaggedCallback(12));
    }
}
