/*
 * Fragment component that answers view model factory requests by asking its activity component.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewModelComponentDelegate
    extends DelegateBase
{
  public final ViewModelComponentImpl viewModelComponent;

  public ViewModelComponentDelegate(ViewModelComponentImpl viewModelComponent )
  {
    this.viewModelComponent = viewModelComponent;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
  {
    // Fragments therefore use the same key set and factory as their activity.
    return viewModelComponent.getHiltInternalFactoryFactory();
  }
}
