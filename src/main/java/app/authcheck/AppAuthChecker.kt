/*
 * Contract for checking that a named app carries an expected signing signature.
 */
package app.authcheck

import android.content.pm.PackageManager

interface AppAuthChecker {

    fun getPackageName(): String

    fun getSignature(): String

    @Throws(PackageManager.NameNotFoundException::class)
    fun isAuthorized(): Boolean
}
