package unnamed

/** The report page's manager, which the host ReportFragment creates: unnamed.ReportFragment holds the whole report flow. */
typealias ReportManager = ReportFragment
