/*
 * Carries the full List<PKRankModel> type so that Gson decodes each element as a PKRankModel.
 */
package unnamed

import com.ixdevex.uplive.model.json.PKRankModel
import com.google.gson.reflect.TypeToken

class PkRankTypeToken : TypeToken<List<PKRankModel>>()
