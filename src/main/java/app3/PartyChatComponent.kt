package app3

/**
 * What the activity component offers the party room screen (PartyChatActivity): nothing it injects yet.
 */
interface PartyChatComponent
