/*
 * Wraps a UserMatcher as a java.util.function.Predicate for removeIf calls.
 */
package app.user.actions

import com.zenretix.nearby.app.login.entity.UserInfo
import java.util.function.Predicate

class PredicateAdapter(private val f: UserMatcher) : Predicate<UserInfo> {
    override fun test(u: UserInfo) = f(u)
}
