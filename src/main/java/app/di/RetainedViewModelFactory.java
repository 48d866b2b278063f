package app.di;

/**
 * Keeps the application and retained components it was built with; both fields are final.
 */
public final class RetainedViewModelFactory implements vr.a_2 {

	public final AppComponent applicationComponent;

	public final ActivityRetainedComponentImpl activityRetainedComponent;

	public RetainedViewModelFactory(AppComponent applicationComponent,
			ActivityRetainedComponentImpl activityRetainedComponent) {
		this.applicationComponent = applicationComponent;
		this.activityRetainedComponent = activityRetainedComponent;
	}
}
