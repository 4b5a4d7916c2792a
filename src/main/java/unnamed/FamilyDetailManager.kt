package unnamed

/** The family detail page's manager is FamilyDetailFragment (FamilyMineDetailFragment builds it under this name). */
typealias FamilyDetailManager = FamilyDetailFragment
