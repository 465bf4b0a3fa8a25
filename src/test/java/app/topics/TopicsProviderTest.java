/*
 * Runs a topics provider against a Robolectric shadow of the platform TopicsManager whose topic
 * list the tests fill. getTopics is a suspend function, so each call goes through runBlocking with
 * the continuation passed from Java. The shadow's topic list is static, so it is cleared before
 * each test to keep tests apart.
 */
package app.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTopicsManager.class)
public class TopicsProviderTest {
    private final TopicsProvider provider = new TopicsProvider(TopicsManager.get(RuntimeEnvironment.getApplication())) {
    };

    @Before
    public void clearTopics() {
        ShadowTopicsManager.topics.clear();
    }

    private TopicsResult topics(String sdkName) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> provider.getTopics(new TopicsRequest(sdkName), continuation));
    }

    @Test
    public void requestCarriesTheSdkNameAndTopicsAreMapped() throws Exception {
        // A platform Topic takes the taxonomy version, the model version and the topic id, and the
        // expected TopicItem puts the topic id first, e.g. Topic(2, 5, 10010) becomes
        // TopicItem(10010, 2, 5).
        ShadowTopicsManager.topics.addAll(Arrays.asList(new Topic(2, 5, 10010), new Topic(3, 6, 10230)));
        TopicsResult result = topics("com.example.ads");
        assertEquals("com.example.ads", ShadowTopicsManager.lastRequest.getAdsSdkName());
        assertEquals(Arrays.asList(new TopicItem(10010, 2, 5), new TopicItem(10230, 3, 6)), result.getTopics());
    }

    @Test
    public void noTopicsGiveAnEmptyResult() throws Exception {
        assertTrue(topics("com.example.ads").getTopics().isEmpty());
    }
}
