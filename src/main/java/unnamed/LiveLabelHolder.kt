package unnamed

/** The label popup's list under the social list DC's name. */
typealias LiveLabelHolder = LabelPopupHolder
