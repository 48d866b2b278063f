package app.hilt.party;

/**
 * Injector interface of the party screens; the app component (app.di) implements it.
 */
public interface PartyHiltComponentE {}
