/* Stand-in for the platform's AdServices topics service, which Robolectric lacks: a shadow of
 * TopicsManager that answers getTopics with the topics it was given. */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@Implements(TopicsManager.class)
public class ShadowTopicsManager {
    /** The device's topics, as the service would answer them. */
    public static final List<Topic> topics = new ArrayList<>();
    /** The last request the service received. */
    public static GetTopicsRequest lastRequest;

    @Implementation
    protected void getTopics(GetTopicsRequest request, Executor executor,
            OutcomeReceiver<GetTopicsResponse, Exception> callback) {
        lastRequest = request;
        GetTopicsResponse response = new GetTopicsResponse.Builder(new ArrayList<>(topics)).build();
        executor.execute(() -> callback.onResult(response));
    }
}
