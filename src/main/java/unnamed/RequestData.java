/*
 * Carries one request from the builder to RequestManager: a Builder collects the id, url config
 * and body, build() copies them into final fields, and RequestCall reads them when it runs, adding
 * entries to extras at send time.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A RequestManager request: its id (the cancel tag), where it goes, its protobuf body, and extras noted when it is sent. */
public class RequestData<T> {
    public final String requestId;
    public final UrlConfig config;
    public final T body;
    /**
     * Starts empty for every request, since the builder has no way to fill it; RequestCall puts
     * the user token here when the call runs.
     */
    public final Map<String, Object> extras = new HashMap<>();

    RequestData(Builder<T> b) {
        requestId = b.requestId;
        config = b.config;
        body = b.body;
    }

    /**
     * Several setters write the same field, so whichever alias is called last wins; any field
     * never set stays null in the built request.
     */
    public static class Builder<T> {
        String requestId;
        UrlConfig config;
        T body;

        public Builder<T> requestId(String id) {
            this.requestId = id;
            return this;
        }

        public Builder<T> setTag(String id) {
            return requestId(id);
        }

        public Builder<T> setId(String id) {
            return requestId(id);
        }

        public Builder<T> config(UrlConfig config) {
            this.config = config;
            return this;
        }

        public Builder<T> options(UrlConfig config) {
            return config(config);
        }

        public Builder<T> settings(UrlConfig config) {
            return config(config);
        }

        public Builder<T> setUrlConfig(UrlConfig config) {
            return config(config);
        }

        public Builder<T> setConfig(UrlConfig config) {
            return config(config);
        }

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public Builder<T> setBody(T body) {
            return body(body);
        }

        public RequestData<T> build() {
            return new RequestData<>(this);
        }
    }
}
