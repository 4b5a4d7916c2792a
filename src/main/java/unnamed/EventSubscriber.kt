package unnamed

/** EventBus subscriber mark under the name some pages use (org.greenrobot.eventbus.Subscribe). */
typealias EventSubscriber = org.greenrobot.eventbus.Subscribe
