package app.couple2

// The component types app.di lists for this package (empty: nothing is injected through them).

interface Couple2ComponentD

interface Couple2ComponentD0

interface Couple2ComponentR

interface Couple2ComponentZ
