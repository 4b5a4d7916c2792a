package unnamed

/** EventBus's subscriber annotation under another name, so that EventBus finds the methods marked with it. */
typealias cc7 = org.greenrobot.eventbus.Subscribe
