package app.inject;

/**
 * Injector of the fragments on InjectableFragment; the fragment component implements it.
 */
public interface BannerDialogFragment_GeneratedInjector {
}
