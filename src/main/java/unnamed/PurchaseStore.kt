package unnamed

import android.content.Context

/**
 * Keeps the purchase data of the last completed store payment until the server has validated it,
 * so it survives a crash between payment and validation.
 */
object PurchaseStore {
    private const val PREFS = "purchase_store"

    @JvmStatic
    fun save(context: Context?, purchaseData: String?) {
        if (context == null || purchaseData.isNullOrEmpty()) return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("purchase_" + UserSession.getUserId(), purchaseData).apply()
    }
}
