package unnamed

/** The gift-label list request under the name the game gift code uses (see GiftLoadRequest). */
typealias GiftLabelRequest = GiftLoadRequest
