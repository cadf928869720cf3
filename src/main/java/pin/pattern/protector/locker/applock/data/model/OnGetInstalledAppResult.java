/*
 * Callback for a loaded list of installed apps, with a boolean flag passed alongside.
 */
package pin.pattern.protector.locker.applock.data.model;

import java.util.List;

public interface OnGetInstalledAppResult {
    void onGetInstalledAppsSuccess(List<AppEntity> listAppEntity, boolean isCallback);
}
