package app.di;

import android.app.Activity;

public final class ActivityViewModelBuilder
{
  public final AppComponent applicationComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;
  /**
   * Not set by the constructor and not final; it stays null until assigned.
   */
  public Activity activity;

  public ActivityViewModelBuilder( AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent )
  {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
