package unnamed

/** The official-account badge helper under the name the group admin rows use (see OfficialAuthHelper). */
typealias AuthView = OfficialAuthHelper
