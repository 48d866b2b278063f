/*
 * Empty class with no members or behavior.
 */
package app.chat2

class Placeholder
