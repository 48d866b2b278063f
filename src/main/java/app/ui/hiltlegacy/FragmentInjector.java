package app.ui.hiltlegacy;

/** Implemented by the fragment component, app.di.DelegateBase. */
public interface FragmentInjector {
}
