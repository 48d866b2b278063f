package app.search.ui

// The component types of the search activities' Hilt bases (app.di.ComponentBase implements them).

/** Hilt_SearchActivity. */
interface SearchComponent

/** Hilt_SearchUserActivity. */
interface SearchFragmentEntryPoint

/** Hilt_SearchContactorActivity. */
interface SearchPageComponent

/** Hilt_SearchMessageActivity. */
interface SearchResultComponent
