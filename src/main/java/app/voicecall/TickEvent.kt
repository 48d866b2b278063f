/*
 * Event that carries the whole seconds left on the call countdown.
 */
package app.voicecall

class TickEvent(val seconds: Long)
