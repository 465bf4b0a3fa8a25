/*
 * Fetches ad topics from the platform TopicsManager as a suspending call. getTopics builds a
 * request through buildRequest, waits for the platform callback, and copies each returned topic
 * into a TopicsResult.
 */
package app.topics

import adapters.OutcomeReceiverAdapter
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(val mTopicsManager: TopicsManager) {

    /**
     * Sets only the SDK name; subclasses can override this to set more builder options.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.sdkName)
            .build()
    }

    open suspend fun getTopics(request: TopicsRequest): TopicsResult {
        val getTopicsRequest = buildRequest(request)
        // Suspends until the platform delivers the topics through the outcome receiver
        val topicsResponse = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(getTopicsRequest, Runnable::run, OutcomeReceiverAdapter(continuation))
        }
        val topics = ArrayList<TopicItem>()
        // An empty response produces an empty TopicsResult.
        for (next in topicsResponse.topics) {
            topics.add(TopicItem(next.topicId, next.taxonomyVersion, next.modelVersion))
        }
        return TopicsResult(topics)
    }
}
