package app.login2

/**
 * EventBus event posted after [UserSession.updateUserInfo] stores a new profile.
 */
class UserInfoUpdatedEvent
