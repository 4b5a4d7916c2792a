/*
 * A profile user-info holder that adds nothing and passes the manager to its parent.
 */
package unnamed;

import com.ixdevex.uplive.profile.dc.holder.ProfileUserInfoHolder;

public class ProfileCardHolder extends ProfileUserInfoHolder {
    public ProfileCardHolder(LiveManager manager) {
        super(manager);
    }
}
