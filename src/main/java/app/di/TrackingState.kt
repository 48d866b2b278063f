package app.di

/**
 * Holds mutable session, user, device, label, source and start-time tracking values.
 */
object TrackingState {
  var sessionId: String? = null

  var userId: String? = null

  @JvmField
  var deviceId: String? = null

  var label: String? = null

  var source: String? = null

  var startTime: Long = 0
}
