package app.voicecall.ui

/** What the activity component offers the incoming call screen (VoiceBeCalledActivity): nothing it injects yet. */
interface VoiceBeCalledActivity_GeneratedInjector
