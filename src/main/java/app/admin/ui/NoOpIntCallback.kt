/*
 * Shared do-nothing Int callback, the default for TabButton's onClick.
 */
package app.admin.ui

class NoOpIntCallback : (Int) -> Unit {

 companion object {
  @JvmField
  val noOp: NoOpIntCallback = NoOpIntCallback()
 }

 override fun invoke(index: Int) {
 }
}
