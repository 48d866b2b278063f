package measurement

import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Marker class representing the request object for the measurement manager.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class Api33Marker
