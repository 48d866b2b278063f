package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

// Gathers the interfaces of the application-wide component.
public abstract class ServiceComponentBase implements DressChangedEvent,
	FragmentGetContextFix.FragmentGetContextFixEntryPoint, app.ui.compat.FragmentContextFixFlag.FlagEntryPoint,
	HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
	GeneratedComponent
{

}
