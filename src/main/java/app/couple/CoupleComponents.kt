package app.couple

// The component types app.di lists for this package (empty: nothing is injected through them).

interface CoupleHomepageActivityComponent
