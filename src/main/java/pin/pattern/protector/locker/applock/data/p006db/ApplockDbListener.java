package pin.pattern.protector.locker.applock.data.p006db;

/**
 * Result callback of MyAppDbHelper (InstalledAppsHelper's cache listener implements it).
 */
public interface ApplockDbListener<T> {
    void onSuccess(T result);
}
