package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Keeps the application and retained components it was built with; both fields are final. Each
 * build() makes the component that creates one view model.
 */
public final class RetainedViewModelFactory implements ViewModelComponentBuilder {

	public final AppComponent applicationComponent;

	public final ActivityRetainedComponentImpl activityRetainedComponent;

	public RetainedViewModelFactory(AppComponent applicationComponent,
			ActivityRetainedComponentImpl activityRetainedComponent) {
		this.applicationComponent = applicationComponent;
		this.activityRetainedComponent = activityRetainedComponent;
	}

	@Override
	public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
		return this;
	}

	@Override
	public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
		return this;
	}

	@Override
	public ViewModelComponent build() {
		return new ViewModelFactoryMap(applicationComponent, activityRetainedComponent);
	}
}
