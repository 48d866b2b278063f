/*
 * AndroidView update callback that leaves the ImageView as it is.
 */
package app.ui.image

import android.widget.ImageView

val NoOpImageViewInit: (ImageView) -> Unit = {}
