package app.chat

/**
 * The injector type that ChatFragment's generated component is cast to (it injects nothing).
 */
interface ChatFragment_GeneratedInjector
