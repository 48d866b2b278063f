/*
 * A single shared zero-argument function object whose invocation does nothing and returns Unit.
 */
package app.couple2

object NoOpFunction : (()->Unit) {
    override fun invoke() {}
}
