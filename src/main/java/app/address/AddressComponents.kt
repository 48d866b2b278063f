package app.address

// The component types the Hilt bases of app.address.ui cast to (app.di's fragment component implements them).

/** HiltFragmentA (ProfileAddressFragment). */
interface AddressComponentD

/** HiltFragmentB (HeightDialogFragment). */
interface AddressComponentF0

/** HiltFragmentC (BioEditDialog). */
interface AddressComponentI0

/** HiltFragmentD (TagEditFragment). */
interface AddressComponentO

/** HiltFragmentE (EditPersonalityFragment). */
interface AddressComponentO0

/** HiltFragmentF (RelationshipGoalFragment). */
interface AddressComponentR0

/** HiltFragmentG. */
interface AddressComponentU0

/** InjectableFragment (EditRelationShipStatusFragment). */
interface AddressComponentX

/** InjectableDialogFragment (AddressDialog). */
interface AddressComponentX0
