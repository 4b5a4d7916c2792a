package unnamed

/** EventBus subscriber mark under the name some dialogs use (org.greenrobot.eventbus.Subscribe). */
typealias EventSubscribe = org.greenrobot.eventbus.Subscribe
