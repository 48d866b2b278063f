package app.voicecall.ui

/** What the activity component offers the outgoing call screen (VoiceCallActivity): nothing it injects yet. */
interface VoiceCallActivity_GeneratedInjector
