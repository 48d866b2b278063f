package app.gallavel

// The component types the Hilt bases of the selfie verification screens cast to (app.di's activity component implements them).

/** Hilt_GallaVelActivity. */
interface GallaVelComponentL

/** Hilt_GallaVelCameraActivity. */
interface GallaVelComponentP
