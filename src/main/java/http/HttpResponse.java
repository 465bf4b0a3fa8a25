package http;

/**
 * A reply of the consent service, as CallbackHandler receives it.
 */
public final class HttpResponse {
}
