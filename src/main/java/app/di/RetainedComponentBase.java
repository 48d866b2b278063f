package app.di;

// Gathers the interfaces of the activity-retained component.
public abstract class RetainedComponentBase implements tr.a_2, xr.a_2.a_3, xr.c_2.c_3, zr.a_2
{

}
