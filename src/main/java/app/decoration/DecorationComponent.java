package app.decoration;

/** Implemented by the activity component, app.di.ComponentBase. */
public interface DecorationComponent {
}
