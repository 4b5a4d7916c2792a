package unnamed

/** The member page's name for PurchaseStore. */
typealias PurchaseRecorder = PurchaseStore
