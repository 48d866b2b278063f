/*
 * Singleton Boolean callback that ignores its argument and does nothing.
 */
package app.list.track

object BooleanNoOpCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
