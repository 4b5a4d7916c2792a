package unnamed

/** A co-host queue entry under the name the bottom holder's badge counts it by: one class, MultiWaitUser. */
typealias MultiWaitItemModel = MultiWaitUser
