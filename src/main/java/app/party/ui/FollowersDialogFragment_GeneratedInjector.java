package app.party.ui;

/**
 * Injector of one of the party dialogs; the fragment component (app.di.DelegateBase) implements it.
 */
public interface FollowersDialogFragment_GeneratedInjector {}
