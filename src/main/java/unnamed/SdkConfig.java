/*
 * Offers an SDK configuration API in which every operation does nothing observable. Each builder
 * method returns the same builder without storing its argument. The two static flag setters ignore
 * their input, initialization always returns 0, and every getter returns null. Builder calls can
 * be chained in any order and with any values, but nothing set on a builder is ever read back.
 */
package unnamed;

import android.content.Context;

public final class SdkConfig {

    /**
     * Has no fields. Every method returns this, so any argument, including null, negative numbers
     * or empty arrays, is accepted and discarded.
     */
    public static class SdkConfigBuilder {
        public SdkConfigBuilder setMaxConnections(int i) {
            return this;
        }

        public SdkConfigBuilder setTags(String[] tags) {
            return this;
        }

        public SdkConfigBuilder setCacheEnabled(boolean enabled) {
            return this;
        }

        public SdkConfigBuilder setRetryOnFailure(boolean retry) {
            return this;
        }

        public SdkConfigBuilder setWakeLockEnabled(boolean enabled) {
            return this;
        }

        public SdkConfigBuilder setQueueSize(int size) {
            return this;
        }

        public SdkConfigBuilder setBatchSize(int size) {
            return this;
        }

        public SdkConfigBuilder setFlushInterval(int interval) {
            return this;
        }

        public SdkConfigBuilder setSampleRate(int rate) {
            return this;
        }

        public SdkConfigBuilder setAutoStart(boolean enabled) {
            return this;
        }

        public SdkConfigBuilder setMaxFileSize(int size) {
            return this;
        }

        public SdkConfigBuilder setBackoff(int i) {
            return this;
        }

        /**
         * The four presets change nothing, like the setters, so their order relative to the
         * setters has no effect.
         */
        public SdkConfigBuilder withDefaults() {
            return this;
        }

        public SdkConfigBuilder withFastMode() {
            return this;
        }

        public SdkConfigBuilder withSecure() {
            return this;
        }

        public SdkConfigBuilder withLegacy() {
            return this;
        }

        public SdkConfigBuilder setPolicy(SdkOption option) {
            return this;
        }

        public SdkConfigBuilder setVerbose(boolean verbose) {
            return this;
        }

        public SdkConfigBuilder setTrackingEnabled(boolean enabled) {
            return this;
        }

        public SdkConfigBuilder setTimeout(int timeout) {
            return this;
        }

        public SdkConfigBuilder setRetryCount(int count) {
            return this;
        }

        public SdkConfigBuilder setThreadCount(int count) {
            return this;
        }

        public SdkConfigBuilder setBufferSize(int size) {
            return this;
        }

        public SdkConfigBuilder setCompressed(boolean compressed) {
            return this;
        }

        public SdkConfigBuilder setEndpoint(String url) {
            return this;
        }

        public SdkConfigBuilder setFilter(SdkOption option) {
            return this;
        }

        public SdkConfigBuilder setAsync(boolean async) {
            return this;
        }

        public SdkConfigBuilder setPriority(int priority) {
            return this;
        }

        public SdkConfigBuilder setHosts(String[] hosts) {
            return this;
        }

        public SdkConfigBuilder setSandbox(boolean sandbox) {
            return this;
        }

        public SdkConfigBuilder setPoolSize(int size) {
            return this;
        }

        public SdkConfigBuilder setStrict(boolean strict) {
            return this;
        }

        public SdkConfigBuilder setHandler(SdkHandler handler) {
            return this;
        }

        public SdkConfigBuilder setRegion(String region) {
            return this;
        }

        public SdkConfigBuilder setLevel(int level) {
            return this;
        }

        public SdkConfigBuilder setProvider(SdkProvider sdkProvider) {
            return this;
        }

        public SdkConfigBuilder setSerializer(SdkOption serializer) {
            return this;
        }

        public SdkConfigBuilder setDebug(boolean b) {
            return this;
        }
    }

    public static void setLogEnabled(boolean enabled) {
        // No-op
    }

    /**
     * RuntimeException is unchecked and needs no throws clause; the body is empty, so nothing is
     * thrown.
     */
    public static void setDebugEnabled(boolean enabled) throws RuntimeException {
        // No-op
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private SdkConfig() {}

    public static int initialize(Context context) {
        // Equivalent to initializeWith with no builder, which gives 0 for any context.
        return initializeWith(context, null);
    }

    public static int initializeWith(Context context, SdkConfigBuilder builder) {
        // Locking on the class object serializes concurrent initializations. Neither the context
        // nor the builder is read, so null is accepted for both.
        synchronized (SdkConfig.class) {
            return 0;
        }
    }

    /**
     * These getters return null unconditionally, even after initialize, so callers must handle
     * null.
     */
    public static String getAppKey() {
        return null;
    }

    public static String getAppSecret() {
        return null;
    }

    public static String getRegion() {
        return null;
    }

    public static SdkProvider getListener() {
        return null;
    }
}
