package unnamed

/** Other names of the queued window (IWindow) and its listeners, used by Kotlin dialogs. */
typealias DialogContract = IWindow
typealias OnDismissCallback = DismissListener
typealias OnShowCallback = ShowListener
