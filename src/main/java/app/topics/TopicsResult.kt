package app.topics

/** The device's ad topics. */
data class TopicsResult(val topics: List<TopicItem>)
