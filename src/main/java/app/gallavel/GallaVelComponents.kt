package app.gallavel

// The component types app.di lists for this package (empty: nothing is injected through them).

interface GallaVelComponentL

interface GallaVelComponentP
