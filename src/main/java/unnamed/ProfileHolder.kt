/*
 * Holds one ProfileModel reference that can be replaced after construction.
 */
package unnamed

import com.ixdevex.uplive.model.db.ProfileModel

class ProfileHolder(profileModel: ProfileModel) {
    var profileModel: ProfileModel
    init {
        this.profileModel = profileModel
    }
}
