package party.profile.ui

/** EventBus event: the user detail (gift wall, supporters) is to be fetched again, e.g. after a gift was sent. */
class MicPositionComposables
