/*
 * Marker type for a web source registration request, which needs API 33.
 */
package measurement

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class WebSourceApi33Marker
