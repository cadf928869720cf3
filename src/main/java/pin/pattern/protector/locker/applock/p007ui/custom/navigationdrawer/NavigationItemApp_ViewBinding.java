/*
 * Fills NavigationItemApp's four view fields from the row's layout by id and type, throwing when
 * one is missing or of the wrong type. unbind clears them, and because target is nulled first, a
 * second call throws IllegalStateException.
 */
package pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class NavigationItemApp_ViewBinding implements Unbinder {
    public NavigationItemApp target;

    public NavigationItemApp_ViewBinding(NavigationItemApp target, View source) {
        this.target = target;

        target.navIcon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'navIcon'", ImageView.class);
        target.navSwitch = Utils.findRequiredViewAsType(source, R.id.nav_switch, "field 'navSwitch'", SwitchCompat.class);
        target.navText1 = Utils.findRequiredViewAsType(source, R.id.nav_text1, "field 'navText1'", TextView.class);
        target.navText2 = Utils.findRequiredViewAsType(source, R.id.nav_text2, "field 'navText2'", TextView.class);
    }

    /**
     * No listeners are attached here, so unbinding only drops the four view references.
     */
    @Override
    public void unbind() {
        NavigationItemApp tmp = target;
        if (tmp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        tmp.navIcon = null;
        tmp.navSwitch = null;
        tmp.navText1 = null;
        tmp.navText2 = null;
    }
}
