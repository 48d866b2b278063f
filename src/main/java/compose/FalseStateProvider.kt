/*
 * Shares one ConstantState fixed at false, which EmojiReadyState's callback assigns.
 */
package compose

internal object FalseStateProvider {
    val falseState = ConstantState(false)
}
