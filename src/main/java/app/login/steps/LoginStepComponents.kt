package app.login.steps

// The component types of the registration steps' Hilt base (app.di.DelegateBase implements them).

/** BaseRegisterFragment. */
interface LoginStepComponentQ

interface LoginStepComponentY

interface LoginStepComponentB0

interface LoginStepComponentF0

interface LoginStepComponentJ0

interface LoginStepComponentQ0

interface LoginStepComponentB1

interface LoginStepComponentE1
