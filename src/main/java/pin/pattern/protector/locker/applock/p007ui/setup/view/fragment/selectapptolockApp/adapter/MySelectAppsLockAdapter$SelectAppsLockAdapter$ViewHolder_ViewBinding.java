/*
 * A Butter Knife Unbinder with no fields and no explicit constructor, whose unbind always throws
 * IllegalStateException.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.selectapptolockApp.adapter;

import butterknife.Unbinder;

public class MySelectAppsLockAdapter$SelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
