package app.di;

public final class ViewModelComponentDelegate
    extends DelegateBase
{
  public final ViewModelComponentImpl viewModelComponent;

  public ViewModelComponentDelegate(ViewModelComponentImpl viewModelComponent )
  {
    this.viewModelComponent = viewModelComponent;
  }

  @Override
  public final wr.a_2.c_2 a()
  {
    // Delegates, so both classes produce the same key list and factory pairing.
    return viewModelComponent.a();
  }
}
