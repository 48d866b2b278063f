package app.couple2

// The component types of app.couple2's dialogs (app.di.DelegateBase implements them).

interface Couple2ComponentD

interface Couple2ComponentR

interface Couple2ComponentZ

interface Couple2ComponentD0
