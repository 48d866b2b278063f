package app.party.event

/** Posted on the EventBus when a seat's remote audio is muted again after "unmute all". */
class RemoteMuteChangedEvent
