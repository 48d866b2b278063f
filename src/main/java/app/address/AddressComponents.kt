package app.address

// The component types the Hilt bases of app.address.ui cast to (app.di's fragment component implements them).

/** Hilt_ProfileAddressFragment. */
interface AddressComponentD

/** Hilt_HeightDialogFragment. */
interface AddressComponentF0

/** Hilt_BioEditDialog. */
interface AddressComponentI0

/** Hilt_TagEditFragment. */
interface AddressComponentO

/** Hilt_EditPersonalityFragment. */
interface AddressComponentO0

/** Hilt_RelationshipGoalFragment. */
interface AddressComponentR0

/** HiltFragmentG. */
interface AddressComponentU0

/** InjectableFragment (EditRelationShipStatusFragment). */
interface AddressComponentX

/** InjectableDialogFragment (AddressDialog). */
interface AddressComponentX0
