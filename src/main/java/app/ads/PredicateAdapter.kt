/*
 * Adapts the IsAdFunction to java.util.function.Predicate, so UserInfo collections can be filtered
 * by their is_ad flag.
 */
package app.ads

import com.zenretix.nearby.app.login.entity.UserInfo
import java.util.function.Predicate

class PredicateAdapter(private val function: IsAdFunction) : Predicate<UserInfo?> {
    override fun test(t: UserInfo?): Boolean {
        // The !! throws NullPointerException for a null UserInfo, even though the Predicate type
        // accepts nulls.
        return function.invoke(t!!)
    }
}
