/*
 * Callbacks reporting a successful authentication, a confirmed or rejected password with its text,
 * and a forgotten-password request.
 */
package pin.pattern.lock.themes.custom;

public interface CheckAuthUnlockListenerApp {
    void onAuthenSuccess();

    void onPasswordConfirmed(String password);

    void onPasswordNotCorrect(String password);

    void forgotPassword();
}
