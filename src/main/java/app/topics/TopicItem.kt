package app.topics

/** One ad topic: its id in the taxonomy, and the taxonomy's and the model's versions. */
data class TopicItem(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)
