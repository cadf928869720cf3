/*
 * An empty interface with no methods, implemented by the app selection fragment.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.selectapptolockApp.adapter;

public interface MySelectAppsLockAdapter$ItfSelectsAppsAdapterListener{
}
