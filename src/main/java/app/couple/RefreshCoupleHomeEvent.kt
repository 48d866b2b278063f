package app.couple

/** Posted on EventBus after a gift is sent; CoupleHomepageActivity reloads the couple homepage. */
class RefreshCoupleHomeEvent
