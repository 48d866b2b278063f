package app.chat

/**
 * The injector type that ChatListFragment's generated component is cast to (it injects nothing).
 */
interface ChatListFragment_GeneratedInjector
