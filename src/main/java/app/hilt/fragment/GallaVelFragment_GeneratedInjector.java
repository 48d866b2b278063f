package app.hilt.fragment;

/**
 * Injector of the fragments on HiltBaseFragment; the fragment component implements it.
 */
public interface GallaVelFragment_GeneratedInjector {
}
