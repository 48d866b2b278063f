package app.hilt.gift

/**
 * 送礼成功后发出
 */
class GiftSentEvent
