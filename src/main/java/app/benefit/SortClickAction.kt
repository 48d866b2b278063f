/*
 * A sort header click reports the index when unsorted or disabled, and otherwise calls onClick.
 */
package app.benefit

class SortClickAction (val sorted: Boolean,val enabled: Boolean,val onClick: () -> Unit,val onIndexClick: (Int) -> Unit,val index:Int) : ()->Unit {
    override fun invoke() {
        if (!sorted || !enabled) {
            onIndexClick(index)
        } else {
            onClick()
        }
    }
}
