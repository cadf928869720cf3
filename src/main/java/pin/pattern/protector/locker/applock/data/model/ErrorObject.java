/*
 * Carries the message text of a failed API call to failure callbacks.
 */
package pin.pattern.protector.locker.applock.data.model;

public class ErrorObject {
    public String errorMsg;

    public ErrorObject(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
