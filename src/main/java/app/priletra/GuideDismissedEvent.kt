package app.priletra

/** Posted on the EventBus when the user closes a feature guide (the filter guide). */
class GuideDismissedEvent
