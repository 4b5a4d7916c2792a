/*
 * Supplies the JDK 8 platform pieces for MatcherSupportBase: a PlatformRandom as the Random
 * source, and lookup of a named regex group from a Matcher.
 */
package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher

import kotlin.random.Random

internal open class Jdk8MatcherSupport: MatcherSupportBase() {
    override fun createRandom(): Random {
        return PlatformRandom()
    }

    override fun getNamedGroup(matchResult: MatchResult, name: String): NamedGroup? {
        // Group names are read only from a Matcher, and any other MatchResult throws here.
        val matcher: Matcher = matchResult as? Matcher
            ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")

        // The end is made inclusive; for example, start 2 and end 5 give MatchRange(2, 4). An
        // unmatched group has start -1, so null is returned.
        val matchRange = MatchRange(matcher.start(name), matcher.end(name) - 1)
        return if (matchRange.start < 0)
            null
        else
            NamedGroup(matcher.group(name), matchRange)
    }
}
