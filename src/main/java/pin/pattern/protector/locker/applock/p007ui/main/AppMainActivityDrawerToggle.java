package pin.pattern.protector.locker.applock.p007ui.main;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer toggle of the main screen's toolbar (the main screen passes itself first).
 */
public class AppMainActivityDrawerToggle extends ActionBarDrawerToggle {

    public AppMainActivityDrawerToggle(AppMainActivity mainActivity, Activity activity, DrawerLayout drawerLayout,
                                       Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
