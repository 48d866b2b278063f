/*
 * Base for RTC engine event handlers that also requires subclasses to handle channel state
 * changes.
 */
package app.party3

import io.agora.rtc.IRtcEngineEventHandler

abstract class RtcStateHandler : IRtcEngineEventHandler() {
    abstract fun onChannelStateChange(channelId: String, flag: Boolean)
}
