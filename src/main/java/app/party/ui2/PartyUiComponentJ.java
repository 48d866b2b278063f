package app.party.ui2;

/**
 * Injector interface of the party screens; the app component (app.di) implements it.
 */
public interface PartyUiComponentJ {}
