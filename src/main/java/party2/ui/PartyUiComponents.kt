package party2.ui

// The component types app.di.DelegateBase lists for this package (empty: nothing is injected through them).

interface PartyUiComponentC

interface PartyUiComponentV

interface PartyUiComponentY

interface ComponentMarkerW0

interface ComponentMarkerA1

interface ComponentMarkerZ1

interface ComponentMarkerP2
