package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

// Gathers the interfaces of the activity-retained component.
public abstract class RetainedComponentBase implements ActivityRetainedComponent,
	ActivityComponentManager.ActivityComponentBuilderEntryPoint,
	HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
	GeneratedComponent
{

}
