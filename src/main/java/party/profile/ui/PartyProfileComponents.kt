package party.profile.ui

// The component types the Hilt bases of the party profile screens cast to (app.di's components implement them).

/** Hilt_PartyUserDetailActivity. */
interface PartyProfileComponentK

/** Hilt_PartyNotificationActivity. */
interface PartyProfileComponentJ0

/** Hilt_PartyContactsActivity. */
interface PartyProfileComponentY0

/** Hilt_PartyEditProfileActivity. */
interface PartyProfileComponentS1

/** HiltFragment (VirtualDetailFragment). */
interface PartyProfileComponentO
