package app.di;

// Gathers the interfaces of the application-wide component.
public abstract class ServiceComponentBase implements DressChangedEvent,
	ur.a_2.a_3, xr.c_2.a_2, zr.a_2
{

}
