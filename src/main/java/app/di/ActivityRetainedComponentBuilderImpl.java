/*
 * Creates the activity-retained Hilt component: the builder keeps the application component it was
 * made with and passes it on to every component it builds.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component under the application component.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
  public final AppComponent applicationComponent;

  public ActivityRetainedComponentBuilderImpl(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    // Each call makes a new component, and all of them share the one application component.
    return new ActivityRetainedComponentImpl(applicationComponent);
  }
}
