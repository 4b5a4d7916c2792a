package unnamed

/** EventBus's subscriber annotation, so that EventBus finds the methods marked with it. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
