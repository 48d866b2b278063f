/*
 * Builds fragment components that keep only the activity component, which they query later for the
 * view model factory factory.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component of one fragment under its activity's component.
 */
public final class ViewComponentBuilder implements FragmentComponentBuilder
{
  public final ViewModelComponentImpl viewModelComponent;

  /**
   * Only the third argument is stored; the first two are accepted to match how the builder is
   * called.
   */
  public ViewComponentBuilder( AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ViewModelComponentImpl viewModelComponent )
  {
    this.viewModelComponent = viewModelComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment)
  {
    // Returns the same builder so fragment(...).build() can chain.
    return this;
  }

  @Override
  public FragmentComponent build()
  {
    // Each call makes a new delegate over the same activity component.
    return new ViewModelComponentDelegate(viewModelComponent);
  }
}
