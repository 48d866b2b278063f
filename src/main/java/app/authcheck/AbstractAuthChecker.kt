/*
 * Checks that the app named by a subclass is installed with an exported authorize activity and is
 * signed with the expected certificate. Subclasses supply getPackageName and getSignature.
 * isAuthorized resolves an explicit intent to that activity, then compares the expected string
 * with the char string of each signing certificate.
 */
package app.authcheck

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

abstract class AbstractAuthChecker(context: Activity) : AppAuthChecker {

    val hostContext: Context = context

    @Throws(PackageManager.NameNotFoundException::class)
    override fun isAuthorized(): Boolean {
        if (TextUtils.isEmpty(getPackageName())) {
            return false
        }
        val authorizeIntent = Intent()
        authorizeIntent.setComponent(
            ComponentName(
                getPackageName(),
                getPackageName() + ".openauthorize.AwemeAuthorizedActivity"
            )
        )
        val resolveInfo =
            authorizeIntent.resolveActivityInfo(
                hostContext.packageManager,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        // If the activity does not resolve (null) or is not exported, the method falls through to
        // false.
        if (resolveInfo?.exported == true) {
            val packageName = getPackageName()
            val signature = getSignature()
            // getPackageInfo throws NameNotFoundException if the package is missing, and
            // isAuthorized declares that it propagates.
            val packageManager = hostContext.packageManager
            val sig: List<String> = arrayListOf<String>().apply {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.run {
                        if (hasMultipleSigners()) {
                            apkContentsSigners
                        } else {
                            signingCertificateHistory
                        }
                    }
                } else {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                }).forEach { signature -> add(signature.toCharsString()) }
            }
            // One exact string match among the collected certificates is enough to authorize.
            if (sig.toSet().contains(signature)) {
                return true
            }
        }
        return false
    }
}
