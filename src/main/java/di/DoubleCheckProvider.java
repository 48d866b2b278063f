package di;

import androidx.annotation.NonNull;

import com.applovin.impl.m10;
import com.applovin.impl.x40;

import inject.ProviderListener;
import inject.ProviderOfType;

/**
 * Wraps a delegate provider that may not be available yet. Listeners added while the delegate is
 * {@link #UNINITIALIZED} are chained into {@link #delegateListener}; otherwise they are called at once.
 *
 * @param <T> the type of object provided.
 */
public final class DoubleCheckProvider<T> implements ProviderOfType<T>, ProviderListener<T> {
  public static final x40 UNINITIALIZED_PROVIDER = new x40();
  public static final EmptyProvider UNINITIALIZED = new EmptyProvider();

  public ProviderListener.Listener<T> delegateListener;

  /**
   * The provider to delegate to, or {@link #UNINITIALIZED} while none is available.
   */
  public volatile ProviderOfType<T> delegate;

  /**
   * @param delegateListener the listener to notify
   * @param delegate the delegate provider
   */
  public DoubleCheckProvider(x40 delegateListener, ProviderOfType<T> delegate) {
    this.delegateListener = delegateListener;
    this.delegate = delegate;
  }

  /**
   * Returns the instance this {@code DoubleCheckProvider} wraps.
   */
  @Override
  public final T get() {
    return delegate.get();
  }

  public final void addListener(@NonNull ProviderListener.Listener<T> listener) {
    ProviderOfType<T> origin = delegate;

    // Fast path: once the delegate is set, the volatile read lets listeners run without taking the
    // lock.
    if (origin != UNINITIALIZED) {
      // the delegate object is set, i.e. listener is added after completion, 驱动事件
      listener.onProvided(origin);
      return;
    }

    boolean deliver = false;
    synchronized (this) {
      // Read again under the lock, because the delegate may have been set between the first read
      // and entering the lock.
      origin = delegate;
      if (origin != UNINITIALIZED) {
        // A null delegate means the listener is neither chained nor called.
        deliver = origin != null;
      } else {
        // 把新的监听器串到已有监听器之后
        delegateListener = new m10(delegateListener, listener);
      }
    }
    // deliver out of synchronized block
    if (deliver) {
      listener.onProvided(origin);
    }
  }
}
