package app.di;

public final class ActivityRetainedComponentImpl extends RetainedComponentBase {
	public final ActivityRetainedComponentImpl retainedComponent = this;

	public final AppComponent applicationComponent;

	public final wu.a_2<sr.a_2> singletonProvider;

	public ActivityRetainedComponentImpl(AppComponent applicationComponent) {
		this.applicationComponent = applicationComponent;
		// Built once per retained component, so every b() call goes through this same provider
		// field.
		this.singletonProvider = as.a_2.a(new SingletonProvider<>());
	}

				@Override
				public final ActivityViewModelBuilder a() {
					return new ActivityViewModelBuilder(applicationComponent, retainedComponent);
				}

				@Override
				public final sr.a_2 b() {
					return singletonProvider.get();
				}

				public static final class SingletonProvider<T> implements wu.a_2<T> {

					@Override
					public final T get() {
						// Makes a new wr.e_2 on each call; the cast assumes T is that type.
						return (T) new wr.e_2();
					}

				}

			}
