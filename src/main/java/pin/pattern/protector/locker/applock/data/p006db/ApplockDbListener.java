package pin.pattern.protector.locker.applock.data.p006db;

/**
 * Marker type. MyAppDbHelper casts it to InstalledAppsHelper$2 before calling it.
 */
public interface ApplockDbListener<T> {

}
