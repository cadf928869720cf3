/*
 * Names module events; its one value marks a successful fingerprint authentication.
 */
package pin.pattern.lock.themes.utils;

public enum AppModuleEvent {
    FINGER_AUTH_SUCCESS
}
