/*
 * Marker type for API result listeners. It declares no methods, so callers cast it to a concrete
 * listener.
 */
package pin.pattern.protector.locker.applock.data.network.core;

public interface CoreApiListener<T> {
}
