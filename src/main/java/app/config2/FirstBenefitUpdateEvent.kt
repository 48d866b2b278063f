package app.config2

/** Posted on EventBus after a new user config (with its first-recharge pack settings) was applied. */
class FirstBenefitUpdateEvent
