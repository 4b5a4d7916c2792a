/*
 * Pairs a config request with an enabled flag. The flag starts true for the no-arg constructor,
 * while the two-arg constructor sets both values explicitly; both fields are public and also have
 * accessors.
 */
package unnamed;

import com.ixdevex.uplive.proto.ConfiginfoGet;

public class ConfigRequestHolder {
    public boolean enabled=true;//默认开启

    public ConfiginfoGet.Request request;

    public boolean isEnabled() {
        return enabled;
    }

    public ConfiginfoGet.Request getRequest() {
        return request;
    }

    public void setRequest(ConfiginfoGet.Request request) {
        this.request = request;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ConfigRequestHolder(boolean enabled, ConfiginfoGet.Request request) {
        this.enabled = enabled;
        this.request = request;
    }

    public ConfigRequestHolder() {
    }
}
