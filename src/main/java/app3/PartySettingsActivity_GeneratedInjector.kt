package app3

/**
 * What the activity component offers the room settings screen (PartySettingsActivity): nothing it injects yet.
 */
interface PartySettingsActivity_GeneratedInjector
