package di;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;

/**
 * 依赖 key，由限定注解和类型组成
 * @param <T> 依赖的类型
 */
public final class Key<T> {

  /** Default qualifier, used when none is given. */
  public @interface Qualifier {
  }

  /** The qualifier annotation of this key. */
  public final Class<? extends Annotation> qualifier;

  /** The type on which this key is based. */
  public final Class<T> type;

  /**
   * Creates a key for the given qualifier and type.
   *
   * @param qualifier qualifier annotation
   * @param type      the type
   */
  public Key(Class<? extends Annotation> qualifier, Class<T> type) {
    this.qualifier = qualifier;
    this.type = type;
  }

  @NonNull
  public static <T> Key<T> of(Class<T> type) {
    // Every key built here shares the default qualifier, so two Key.of calls for one type are
    // equal.
    return new Key<>(Qualifier.class, type);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Key that = (Key) o;
    // Type and qualifier must be non-null, since equals and hashCode dereference both.
    return type.equals(that.type) && qualifier.equals(that.qualifier);
  }

  @Override
  public final int hashCode() {
    int result = type.hashCode();
    result = 31 * result + qualifier.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    // The default qualifier is left out, e.g. "java.lang.String"; another prints as "@a.Named
    // java.lang.String".
    String t = type.getName();
    if (qualifier == Qualifier.class) {
      return t;
    }
    return "@" + qualifier.getName() + " " + t;
  }
}
