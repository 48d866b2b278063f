package app.home.async

/** Posted when the location was reported: the nearby list is stale. */
class HomeRefreshEvent
