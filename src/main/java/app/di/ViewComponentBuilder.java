package app.di;

public final class ViewComponentBuilder
{
  public final ViewModelComponentImpl viewModelComponent;

  /**
   * Of the three arguments, only the view model component is stored.
   */
  public ViewComponentBuilder( AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ViewModelComponentImpl viewModelComponent )
  {
    this.viewModelComponent = viewModelComponent;
  }
}
