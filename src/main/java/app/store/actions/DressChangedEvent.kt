package app.store.actions

/**
 * 佩戴或卸下头像框后发出
 */
class DressChangedEvent
