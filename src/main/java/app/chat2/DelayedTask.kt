/*
 * Pairs a Runnable with an integer delay; this class does not fix the unit.
 */
package app.chat2

class DelayedTask(val delay: Int, val task: Runnable)
