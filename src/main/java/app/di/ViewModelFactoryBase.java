package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

// Gathers the interfaces of the view model component.
public abstract class ViewModelFactoryBase implements ViewModelComponent,
	HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent
{

}
