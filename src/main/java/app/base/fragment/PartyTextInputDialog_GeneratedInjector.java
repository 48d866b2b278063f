package app.base.fragment;

/** Implemented by the fragment component, app.di.DelegateBase. */
public interface PartyTextInputDialog_GeneratedInjector {
}
