/*
 * Pairs a room mode's icon resource with its name, defaulting to the classic ten-mic mode.
 */
package app.party.ui

import com.zenretix.app.R

data class RoomModeInfo(val modeResId: Int = R.drawable.classic_10_mic, val modeName: String = "Classic 10 mic")
