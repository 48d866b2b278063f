package coroutines

// Wraps a list node that has been removed
public class Removed(val node: ListNode) {
    /**
     * Shows the wrapped node as Removed[node], using the node's own string form.
     */
    override fun toString(): String = "Removed[$node]"
}
