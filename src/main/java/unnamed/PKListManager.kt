package unnamed

/** The PK list tab's manager: PKListFragmentDC (same constructor and refreshList()). */
typealias PKListManager = PKListFragmentDC
