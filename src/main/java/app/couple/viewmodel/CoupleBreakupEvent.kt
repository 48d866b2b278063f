package app.couple.viewmodel

/** EventBus event: the user's couple was broken up (BreakupCoupleCallback posts it; profiles reload). */
class CoupleBreakupEvent
