/*
 * Holds one nullable, mutable token as a plain Java field.
 */
package app.login

class AccountHolder {

    @JvmField
    var token: String? = null

}
