package com.zenretix.nearby.party.commercial.gift

/**
 * 环信自定义消息（礼物等）发送成功后，通知聊天页刷新
 */
class SendHxCustomMessageSuccessRefreshChatDataEvent
