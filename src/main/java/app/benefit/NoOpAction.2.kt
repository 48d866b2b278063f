/*
 * A shared click action that does nothing, used as a default.
 */
package app.benefit

object NoOpAction:()->Unit{
    override fun invoke(): Unit = Unit
}
