package com.zenretix.nearby.party.list

/** The component type Hilt_PartyListActivity casts to (app.di.ComponentBase implements it). */
interface PartyListActivity_GeneratedInjector
