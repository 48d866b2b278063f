package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends RetainedComponentBase {
	public final ActivityRetainedComponentImpl retainedComponent = this;

	public final AppComponent applicationComponent;

	public final Provider<ActivityRetainedLifecycle> singletonProvider;

	public ActivityRetainedComponentImpl(AppComponent applicationComponent) {
		this.applicationComponent = applicationComponent;
		// Built once per retained component, so every getActivityRetainedLifecycle() call goes
		// through this same provider field.
		this.singletonProvider = DoubleCheck.provider(new SingletonProvider<>());
	}

				@Override
				public final ActivityViewModelBuilder activityComponentBuilder() {
					return new ActivityViewModelBuilder(applicationComponent, retainedComponent);
				}

				@Override
				public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
					return singletonProvider.get();
				}

				public static final class SingletonProvider<T> implements Provider<T> {

					@Override
					public final T get() {
						// Makes a new lifecycle on each call; the cast assumes T is that type.
						return (T) new RetainedLifecycleImpl();
					}

				}

			}
