/*
 * Holds one boolean switch, set at construction and read through getEnabled.
 */
package unnamed;

/**
 * 逻辑开关
 */
public class EnabledFlag {

	private boolean enabled;

	public EnabledFlag(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getEnabled() {
		return enabled;
	}
}
