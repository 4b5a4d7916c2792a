package unnamed

/** EventBus's subscriber annotation under another name: one annotation, so EventBus finds these methods. */
typealias SubscribeEvent = org.greenrobot.eventbus.Subscribe
