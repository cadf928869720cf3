/*
 * Robolectric tests of AppMainActivity reached through the real setup route. Before each test, the
 * @Before method clears the preference singletons, installs four fake launcher apps into the
 * shadow package manager (two flagged as system), and grants usage-stats access.
 * openMainAfterSetup then finishes setup and builds the main activity from the intent that setup
 * started. Each test taps into the app list and reads back what it shows: rowTexts and rowOf read
 * the laid-out rows, and one test binds every adapter position itself for a list longer than the
 * screen.
 */
package pin.pattern.protector.locker.applock.p007ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pin.pattern.lib.MyAppRateDialogActivity;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.helper.Constants;
import pin.pattern.protector.locker.applock.p007ui.settings.view.HideMySelfGuideDialogFragmentLock;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;

import pinandpattern.protector.locker.applock.R;

/**
 * The main screen as setup opens it: the device's launcher apps listed in groups, an app locked
 * through its row's lock button, the locked tab, and search over the tab showing.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void installedAppsAreListedAndTheRowsLockButtonLocksTheApp() {
        AppMainActivity main = openMainAfterSetup();
        // The list area appears only after the app-lock button is tapped; mainContent being
        // visible confirms the switch.
        main.btnapplock.performClick();
        idle();
        assertEquals(View.VISIBLE, main.mainContent.getVisibility());
        // Settings gets its own sensitive group even though it is installed as a system app.
        // Camera Plus and Notes are listed by name under installed apps, and Clock sits under
        // system apps. Each header's count equals the rows beneath it.
        assertEquals(List.of("Sensitive apps (1)", "Settings", "Installed apps (2)", "Camera Plus", "Notes",
                "System apps (1)", "Clock"), rowTexts(main.mAllAppsFrm.rvAllApps));

        // rowOf finds the row by its shown name, and the click goes to that row's own lock icon.
        rowOf(main.mAllAppsFrm.rvAllApps, "Notes").findViewById(R.id.img_lock).performClick();
        idle();
        // Settings is locked by default once usage access is granted; Notes by its lock button.
        assertEquals(List.of("com.android.settings", "com.example.notes"),
                MyApplicationModules.getInstant().dataManager.getAppsLocked());
        // Page 1 is the locked tab; the idle lets its fragment bind the list.
        main.mViewPager.setCurrentItem(1);
        idle();
        // The locked tab keeps the same grouping but holds only Settings and Notes, so the
        // installed header now counts 1.
        assertEquals(List.of("Sensitive apps (1)", "Settings", "Installed apps (1)", "Notes"),
                rowTexts(main.mLockedAppFrm.rvAllApps));
        // The tab title carries the total locked count across groups: 1 sensitive plus 1 installed
        // gives 2.
        assertEquals("Locked apps (2)", main.mViewpagerAdapter.getPageTitle(1).toString());
    }

    /** Past the first ad slot each app still gets its own row, none twice and none left out. */
    @Test
    public void aLongListShowsEveryAppOnceAroundItsAdSlot() {
        // The 16 apps added below plus Camera Plus and Notes make the 18 in the installed header.
        List<String> expected = new ArrayList<>(List.of("Sensitive apps (1)", "Settings", "Installed apps (18)"));
        for (int i = 1; i <= 16; i++) {
            // Zero padding makes the names sort as strings in numeric order: App 09 comes before
            // App 10, and all of them come before Camera Plus.
            String name = String.format("App %02d", i);
            // The apps are installed before the activity is built, so the scan at startup sees
            // them.
            install(String.format("com.example.app%02d", i), name, false);
            expected.add(name);
        }
        expected.addAll(List.of("Camera Plus", "Notes", "System apps (1)", "Clock"));
        AppMainActivity main = openMainAfterSetup();
        main.btnapplock.performClick();
        idle();
        RecyclerView list = main.mAllAppsFrm.rvAllApps;
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Every adapter position is walked instead of the laid-out children, because the
        // RecyclerView lays out only the rows that fit on screen.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            // View type 2 positions, the ad slots, are skipped because they carry no name to
            // compare.
            if (type != 2) {
                // Creating and binding a holder by hand runs the adapter's own create and bind
                // code for that position, just as scrolling would.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
                adapter.bindViewHolder(holder, position);
                names.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        // One list comparison checks the order, that no name appears twice, and that none is
        // missing.
        assertEquals(expected, names);
    }

    @Test
    public void searchFiltersTheShownTabByNameIgnoringCaseAndAccentsAndSwitchingTabsClearsIt() {
        // Back or switching tabs closes the search, and each page then shows unfiltered.
        AppMainActivity main = openMainAfterSetup();
        main.btnapplock.performClick();
        idle();
        // clickMenuItem runs the options-item handler as a tap on the search action would.
        shadowOf(main).clickMenuItem(R.id.action_search);
        // Upper-case "CÂM" still matches "Camera Plus", so matching ignores case and accents. The
        // sensitive and system groups drop out because none of their apps match.
        main.mSearchView.edtSearch.setText("CÂM");
        idle();
        assertEquals(List.of("Installed apps (1)", "Camera Plus"), rowTexts(main.mAllAppsFrm.rvAllApps));
        // Back closes the search first, without the exit dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        // A second back press goes unchecked; the first must close only the search.
        main.onBackPressed();
        idle();
        assertFalse(main.mSearchView.isShowing());
        // The same latest dialog means the back press opened no new dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());
        // The search is reopened so the next step can show that switching tabs closes it.
        shadowOf(main).clickMenuItem(R.id.action_search);

        main.mViewPager.setCurrentItem(1);
        idle();
        // Changing pages closed the search box.
        assertFalse(main.mSearchView.isShowing());
        // The locked tab is unfiltered, showing only Settings, which is locked by default.
        assertEquals(List.of("Sensitive apps (1)", "Settings"), rowTexts(main.mLockedAppFrm.rvAllApps));

        // Returning to page 0 shows the full list again, so the earlier filter was cleared.
        main.mViewPager.setCurrentItem(0);
        idle();
        assertEquals(List.of("Sensitive apps (1)", "Settings", "Installed apps (2)", "Camera Plus", "Notes",
                "System apps (1)", "Clock"), rowTexts(main.mAllAppsFrm.rvAllApps));
    }

    /**
     * The "Hide myself" drawer item with an app locked opens the guide: Next turns its page, and the
     * last page's button hides the launcher entry and checks the item.
     */
    @Test
    public void hideMyselfGuideTurnsItsPageOnNextAndItsLastButtonHidesTheLauncherEntry() {
        AppMainActivity main = openMainAfterSetup();
        // Opening without animation lays the drawer items out at once.
        main.mDrawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        // The item is visible because Settings is already locked after setup.
        assertEquals(View.VISIBLE, main.mMyNavigationView.itemHideMyself.getVisibility());
        main.mMyNavigationView.itemHideMyself.performClick();
        idle();
        // The guide is taken as the last fragment added; the cast fails if anything else was added
        // after it.
        HideMySelfGuideDialogFragmentLock guide = (HideMySelfGuideDialogFragmentLock)
                main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager().getFragments().size() - 1);
        assertEquals("Next", guide.tvOk.getText().toString());
        // Under Robolectric, SystemClock.sleep moves the shadow clock forward instead of blocking
        // the thread.
        SystemClock.sleep(1000); // the guide ignores a second tap within a moment of the first
        guide.tvOk.performClick();
        idle();
        // The Next tap turned the guide to its second page, index 1, without closing it.
        assertEquals(1, guide.viewPager.getCurrentItem());
        assertTrue(guide.isAdded());
        assertEquals("Hide now", guide.tvOk.getText().toString());

        SystemClock.sleep(1000);
        guide.tvOk.performClick();
        idle();
        assertFalse(guide.isAdded());
        // A null launch intent for the app's own package means its launcher entry is gone.
        assertNull(main.getPackageManager().getLaunchIntentForPackage(main.getPackageName()));
        assertTrue(main.mMyNavigationView.itemHideMyself.isChecked());
    }

    /**
     * Back on the home buttons: the first shows the store dialog with its apps (no search box to
     * close first), the next opens the rate screen, whose "Later" closes it and the main screen.
     */
    @Test
    public void backOnTheHomeButtonsShowsTheStoreThenTheRateScreenWhoseLaterFinishesTheApp() {
        AppMainActivity main = openMainAfterSetup();
        // The first back press, with no search open, shows the store dialog.
        main.onBackPressed();
        idle();
        Dialog store = ShadowDialog.getLatestDialog();
        assertTrue(store.isShowing());
        RecyclerView apps = store.findViewById(R.id.recappstore);
        // The store list has one row per entry in Constants.appname.
        assertEquals(Constants.appname.length, apps.getAdapter().getItemCount());
        assertEquals(Constants.appname[0], ((TextView) apps.getChildAt(0).findViewById(R.id.txtitemname)).getText().toString());
        // The dialog is dismissed so it cannot absorb the next back press.
        store.dismiss();

        main.onBackPressed();
        // With the store already shown once, the second back press starts the rate activity.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAppRateDialogActivity.class.getName(), rate.getComponent().getClassName());
        // The rate screen is built from the captured intent so its own views and buttons can be
        // used.
        ActivityController<MyAppRateDialogActivity> dialog = Robolectric.buildActivity(MyAppRateDialogActivity.class, rate).setup();
        assertEquals("Do you like App Lock? Rate it or tell us what to improve.",
                ((TextView) dialog.get().findViewById(R.id.tv_rate_message)).getText().toString());
        dialog.get().findViewById(R.id.btn_later).performClick();
        assertTrue(dialog.get().isFinishing());
        // The main screen is seen finishing only after the rate screen has paused and stopped and
        // 200 ms of looper time have passed. A plain idle would not run work posted with a delay.
        dialog.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.isFinishing());
    }

    @Before
    public void installAppsAndGrantUsageAccess() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesThemeHelperLock.mInstance = null;
        ApplockDataManager.instance = null;
        // The app scan (an AsyncTask) runs at once, its result reaching the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Notes and Camera Plus are user apps, while Clock and Settings carry FLAG_SYSTEM.
        install("com.example.notes", "Notes", false);
        install("com.example.camera", "Camera Plus", false);
        install("com.example.clock", "Clock", true);
        install("com.android.settings", "Settings", true);
        // Usage-stats access is marked allowed for this app's uid and package in the shadow
        // AppOpsManager.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Adds a package to the shadow package manager and gives it an activity with a MAIN/LAUNCHER
     * filter, so a query for launcher activities finds it. nonLocalizedLabel becomes the name
     * shown in the rows, and system sets FLAG_SYSTEM.
     */
    static void install(String pkg, String label, boolean system) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        pm.installPackage(info);
        // The launcher activity's class name is built from the package, for example
        // com.example.notes.MainActivity.
        ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Finishes setup on its last step and opens the screen it routes to. */
    static AppMainActivity openMainAfterSetup() {
        // establishedAndGoToMain is called directly, skipping the password and access pages.
        SetupActivityApp setup = Robolectric.buildActivity(SetupActivityApp.class).setup().get();
        setup.establishedAndGoToMain();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, next).setup().get();
        // This idle lets the app scan's result, posted to the main looper, fill the lists before
        // any test reads them.
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The group and app names of the rows shown, top to bottom (none while the empty view shows). */
    static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // The visibility test sits in the loop condition, so a hidden list yields an empty result
        // without reading any row.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows that are hidden, or whose name view is hidden, are left out.
            if (row.getVisibility() == View.VISIBLE && row.findViewById(R.id.tv_name).getVisibility() == View.VISIBLE) {
                texts.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Only rows already laid out can be found; a name further down the list throws.
     */
    static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        // The error lists the rows that are shown, to help tell a missing row from a misspelled
        // name.
        throw new AssertionError("no row " + name + " in " + rowTexts(list));
    }
}
