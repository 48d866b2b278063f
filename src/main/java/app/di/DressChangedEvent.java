package app.di;

/**
 * Injector of the application: the singleton component implements it, and InjectedApplication
 * checks the component against it on start.
 */
public interface DressChangedEvent {
}
