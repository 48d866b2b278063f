package app.home

// The component types of the Hilt bases of app.home (app.di.DelegateBase implements them).

/** BaseDetailFragment (NearbyUserDetailFragment). */
interface HomeComponentL

/** BaseFragment (HomeFragment). */
interface HomeComponentO

/** BaseComposeFragment (FilterFragment). */
interface HomeComponentX
