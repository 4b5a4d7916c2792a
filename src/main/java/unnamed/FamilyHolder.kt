/*
 * Wraps a single FamilyModel so it can be passed around as one object.
 */
package unnamed

import com.ixdevex.uplive.family.model.FamilyModel

class FamilyHolder(val model: FamilyModel)
