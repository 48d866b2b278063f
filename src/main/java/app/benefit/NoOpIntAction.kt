/*
 * A shared Int callback that ignores its argument, used as a default.
 */
package app.benefit

object NoOpIntAction:(Int)->Unit{
    override fun invoke(p1: Int) { }
}
