/*
 * Collects the activity an activity component is for and then builds that component from the
 * application and activity-retained components it was constructed with.
 * ActivityRetainedComponentImpl.activityComponentBuilder() makes a fresh builder each time;
 * activity() may be called before build().
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component of one activity under its retained component.
 */
public final class ActivityViewModelBuilder implements ActivityComponentBuilder
{
  /**
   * Passed unchanged to each component that build() creates.
   */
  public final AppComponent applicationComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;
  /**
   * Stays null until activity() is called.
   */
  public Activity activity;

  public ActivityViewModelBuilder( AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent )
  {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity)
  {
    this.activity = activity;
    // Returning the same builder lets activity(...).build() chain.
    return this;
  }

  @Override
  public ActivityComponent build()
  {
    // Each call makes a new ViewModelComponentImpl from the two stored parents.
    return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent);
  }
}
