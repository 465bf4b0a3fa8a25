/*
 * Builds a TCF publisher-restrictions vector and prints its encoded bits, reads the device's ad
 * topics through the provider against the shadowed topics manager, and prints the base URL that
 * each network mode resolves to. The three parts share no state and run in sequence in one
 * Robolectric test. The @Config shadows make Robolectric route TopicsManager calls to
 * ShadowTopicsManager, whose static topic list the test fills and whose last request it reads
 * back.
 */
package app;

import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;

import app.consent2.NetworkResolver;
import app.tcf.TcfConsentStringEncoder;
import app.topics.ShadowTopicsManager;
import app.topics.TopicsProvider;
import app.topics.TopicsRequest;
import app.topics.TopicsResult;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import model.PurposeRestriction;
import model.PurposeRestrictionVector;
import model.RestrictionType;
import model.VendorList;

import networking.NetworkMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Set;

/**
 * Example of the consent pieces: a TCF publisher-restrictions section, the device's ad topics
 * through the stand-in topics service, and the consent hosts. Run with:
 * mvn -B test -Dtest=ConsentPiecesExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTopicsManager.class)
public class ConsentPiecesExample {

    @Test
    public void run() throws Exception {
        // The vector is built over vendors 1, 2, 3, 5, 8 and 9; vendor 5 is given no restriction
        // here.
        PurposeRestrictionVector vector = new PurposeRestrictionVector(new VendorList(Set.of(1, 2, 3, 5, 8, 9)));
        // One restriction object, purpose 2 with REQUIRE_CONSENT, is shared by all four vendors
        // added in the loop below.
        PurposeRestriction consentForAds = new PurposeRestriction(2, RestrictionType.REQUIRE_CONSENT);
        for (int vendorId : new int[] {1, 2, 3, 8}) {
            vector.add(vendorId, consentForAds);
        }
        // Vendor 9 gets a different purpose and type, so the vector holds two distinct
        // restrictions.
        vector.add(9, new PurposeRestriction(7, RestrictionType.NOT_ALLOWED));
        System.out.println("example: restrictions " + vector.getMap().keySet() + " encode as");
        // The encoder turns the whole vector into the bit string printed here.
        System.out.println("example:   " + TcfConsentStringEncoder.INSTANCE.encode(vector));

        // The shadow's topic list is static, so these entries are what the manager hands back to
        // the provider below.
        ShadowTopicsManager.topics.add(new Topic(2, 5, 10010));
        ShadowTopicsManager.topics.add(new Topic(2, 5, 10230));
        // The empty braces make an anonymous subclass, so the provider's own getTopics runs
        // unchanged over the application's manager.
        TopicsProvider provider = new TopicsProvider(TopicsManager.get(RuntimeEnvironment.getApplication())) {
        };
        // From Java, the suspend function takes its continuation as a trailing argument;
        // runBlocking blocks the test thread until getTopics resumes it.
        TopicsResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> provider.getTopics(new TopicsRequest("com.example.ads"), continuation));
        // The SDK name comes from the request the shadow recorded, showing what the provider
        // passed on from the TopicsRequest.
        System.out.println("example: topics for " + ShadowTopicsManager.lastRequest.getAdsSdkName() + ": " + result.getTopics());

        for (NetworkMode mode : NetworkMode.values()) {
            System.out.println("example: consent host " + mode + " " + new NetworkResolver(mode).resolveBaseUrl());
        }
    }
}
