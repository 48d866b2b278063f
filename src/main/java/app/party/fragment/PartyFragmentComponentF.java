package app.party.fragment;

/**
 * Injector interface of the party screens; the app component (app.di) implements it.
 */
public interface PartyFragmentComponentF {}
