package app.chat

/**
 * The injector type that ChatActivity's generated component is cast to (it injects nothing).
 */
interface ChatComponent
