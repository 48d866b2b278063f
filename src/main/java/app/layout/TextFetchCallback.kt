/*
 * Stores a fetched string on the target, with null becoming empty, then signals finish.
 */
package app.layout

public class TextFetchCallback(
    private val target: TextTarget,
    private val callback: FetchCallback
) : (String?) -> Unit {
    override fun invoke(string: String?) {
        target.text = string ?: ""
        callback.finish()
    }
}
