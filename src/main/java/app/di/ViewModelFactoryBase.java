package app.di;

// Gathers the interfaces of the view model component.
public abstract class ViewModelFactoryBase implements wr.d_2.a_2, zr.a_2
{

}
