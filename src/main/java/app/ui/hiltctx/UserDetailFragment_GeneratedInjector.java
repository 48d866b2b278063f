package app.ui.hiltctx;

/** Implemented by the fragment component, app.di.DelegateBase. */
public interface UserDetailFragment_GeneratedInjector {
}
