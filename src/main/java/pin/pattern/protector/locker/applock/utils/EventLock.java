package pin.pattern.protector.locker.applock.utils;

/**
 * Events posted on EventBus, on their own or inside a MessageEventLock.
 */
public enum EventLock {
    APPS_LOCKED_CHANGED,
    LANGUAGE_CHANGED,
    LOCK_MEDIA_FAILED,
    LOCK_MEDIA_SUCCESS,
    OFF_PREVENT_UNINSTALL_APP,
    UNLOCK_MEDIA_FAILED,
    UNLOCK_MEDIA_SUCCESS
}
