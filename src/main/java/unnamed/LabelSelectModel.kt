package unnamed

/** The live list's label filter under the social list DC's name. */
typealias LabelSelectModel = LabelFilter
