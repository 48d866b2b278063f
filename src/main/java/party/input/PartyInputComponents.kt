package party.input

// The component types app.di lists for this package (empty: nothing is injected through them).

interface PartyInputComponentE

interface PartyInputComponentH
