/*
 * Keeps the application component passed to its constructor, and nothing else.
 */
package app.di;

public final class ViewModelFactoryHolder {
  public final AppComponent applicationComponent;

  public ViewModelFactoryHolder(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }
}
