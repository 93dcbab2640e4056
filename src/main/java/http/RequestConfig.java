package http;

/**
 * Settings of an {@link HttpRequest}.
 */
public final class RequestConfig {

    private RequestConfig() {
    }

    /**
     * How the parameters of a POST are sent: CommonType as an url-encoded form, MultipartFormType
     * as a multipart form (files always go multipart).
     */
    public enum HttpCacheMode {
        CommonType,
        MultipartFormType
    }
}
