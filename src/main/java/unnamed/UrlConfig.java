/*
 * Holds one request's routing and flags, built only through Builder. Each setter, under any of its
 * alias names, writes one builder field and returns the builder, so calls chain. build() copies
 * every field into this object's final fields. Flags that are never set keep the builder defaults,
 * and a method that is never set makes isGet() report POST.
 */
package unnamed;

/**
 * Where a RequestManager request goes: the HTTP url, the path and module it has on the socket
 * gateway, the method and its flags. The daos name the builder's setters in several ways.
 */
public class UrlConfig {
    public final String url;
    public final String tcpPath;
    public final String tcpModule;
    /**
     * Any object whose toString() is "GET" in any letter case makes isGet() true, so "get" means
     * GET; null, "PUT" or anything else means POST.
     */
    public final Object method;
    public final boolean encrypt;
    public final boolean cacheable;
    public final boolean tcpOnly;
    public final boolean enabled;

    /**
     * Package-private, so a config is normally made through Builder.build(). The fields are copied
     * once, so later builder calls don't change a config that is already built.
     */
    UrlConfig(Builder b) {
        url = b.url;
        tcpPath = b.tcpPath;
        tcpModule = b.tcpModule;
        method = b.method;
        encrypt = b.encrypt;
        cacheable = b.cacheable;
        tcpOnly = b.tcpOnly;
        enabled = b.enabled;
    }

    /** GET only when the method says so; POST otherwise. */
    public boolean isGet() {
        return method != null && "GET".equalsIgnoreCase(method.toString());
    }

    public static class Builder {
        String url;
        String tcpPath;
        String tcpModule;
        Object method;
        /**
         * Defaults when no setter is called: encrypted, cacheable and enabled. tcpOnly stays
         * false, and the three strings and the method stay null.
         */
        boolean encrypt = true;
        boolean cacheable = true;
        boolean tcpOnly;
        boolean enabled = true;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * url, baseUrl, httpUrl and setUrl all write the same field, so whichever of them is
         * called last wins; the tcpPath and tcpModule aliases behave the same way.
         */
        public Builder baseUrl(String url) {
            return url(url);
        }

        public Builder httpUrl(String url) {
            return url(url);
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder tcpPath(String path) {
            this.tcpPath = path;
            return this;
        }

        public Builder path(String path) {
            return tcpPath(path);
        }

        public Builder tcpUrl(String path) {
            return tcpPath(path);
        }

        public Builder setTpcUrl(String path) {
            return tcpPath(path);
        }

        public Builder tcpModule(String module) {
            this.tcpModule = module;
            return this;
        }

        public Builder module(String module) {
            return tcpModule(module);
        }

        public Builder setModule(String module) {
            return tcpModule(module);
        }

        public Builder method(Object method) {
            this.method = method;
            return this;
        }

        public Builder encrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder secure(boolean secure) {
            return encrypt(secure);
        }

        public Builder cacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public Builder tcpOnly(boolean tcpOnly) {
            this.tcpOnly = tcpOnly;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder flag(boolean enabled) {
            return setEnabled(enabled);
        }

        /**
         * Each call makes a new config from the builder's current fields, so one builder can
         * produce several configs.
         */
        public UrlConfig build() {
            return new UrlConfig(this);
        }
    }
}
