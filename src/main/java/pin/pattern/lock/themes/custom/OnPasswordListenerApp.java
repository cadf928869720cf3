/*
 * Callbacks for the start of password entry, each change in entered length, and a completed
 * password.
 */
package pin.pattern.lock.themes.custom;

public interface OnPasswordListenerApp {

    void onPasswordStart();

    void onPasswordInput(int length);

    void onPasswordDetected(String message);

}
