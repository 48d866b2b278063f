package app.address.ui;

/**
 * 仅用于标记，无需任何实现方法
 */
public interface InjectableMarker {
}
