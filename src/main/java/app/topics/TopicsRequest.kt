package app.topics

/** A request for the device's ad topics, made on behalf of an ads SDK. */
class TopicsRequest(val sdkName: String)
