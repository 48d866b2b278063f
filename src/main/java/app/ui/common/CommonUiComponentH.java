package app.ui.common;

/** Implemented by the activity component, app.di.ComponentBase. */
public interface CommonUiComponentH {
}
