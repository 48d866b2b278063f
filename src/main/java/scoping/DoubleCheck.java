/*
 * Wraps a Provider so that its value is computed at most once and then cached. Double-checked
 * locking on volatile fields does the caching, and the delegate is released after the first
 * result.
 */
package scoping;

import inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {
  /**
   * The sentinel marks "not yet computed", so a provider result of null can still be cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object instance;

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    Object result = instance;
    // The first read takes no lock. Once the value is cached, later calls return without
    // synchronizing.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // Re-reading instance catches a nested get made from inside provider.get. An equal
          // result is accepted, but a different one throws.
          Object currentInstance = instance;

          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentInstance + " & " + result + ". "
                + "This is likely due to a circular dependency.");
          }

          // Cache the result and drop the provider, which is no longer needed.
          instance = result;
          provider = null;

        }
      }
    }
    return (T) result;
  }

  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    // A DoubleCheck is returned as it is, which avoids a second layer of caching.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    DoubleCheck<T> doubleCheck = new DoubleCheck<>();
    // Only of sets the sentinel. A DoubleCheck made with new has a null instance, and its get
    // returns null without calling the provider.
    doubleCheck.instance = UNINITIALIZED;
    doubleCheck.provider = delegate;
    return doubleCheck;
  }
}
