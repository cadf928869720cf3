/*
 * Shows the themes of one theme subject, passed in the launching intent, as a three-column grid,
 * and opens the lock-theme change screen for the one the user picks. The list comes from the
 * installed theme app when the subject's appId is installed, otherwise from the subject's own
 * allThemes. On selection, an installed theme app gets the choice recorded first, while a
 * non-default subject that is not installed gets a download dialog instead. An OK result from the
 * change screen is passed back to this screen's caller, and this screen then closes.
 */
package pin.pattern.protector.locker.applock.p007ui.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;

import pin.pattern.lock.themes.MyThemeSubjectHelper;
import pin.pattern.lock.themes.object.AppTheme;
import pin.pattern.lock.themes.object.MyThemeSubject;
import pin.pattern.protector.locker.applock.helper.Constants;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.change_theme.ChangeLockThemeActivity;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter.AppThemeAdapter;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

public class AllThemeInSubjectActivityApp extends BaseActivityApp implements AppThemeAdapter.ItfThemeSelectListener {
    public RecyclerView rvThemes;
    public AppThemeAdapter mAdapter;
    public MyThemeSubject mCurrSubject;
    public boolean mIsAppThemeInstalled;
    public ArrayList<AppTheme> mList;
    public SwipeRefreshLayout mSwipeRefresh;
    public TextView tvSubject;

    public void onCreate(Bundle outState) {
        super.onCreate(outState);
        setContentView(R.layout.activity_all_theme_in_subject);
        ButterKnife.bind(this);
        // The THEME_SUBJECT extra must be present, because mCurrSubject is dereferenced
        // unconditionally just below and in onResume.
        this.mCurrSubject = (MyThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");
        // Defaults to false when the extra is absent; onResume recomputes it from the package
        // check, so this value only lasts until the first resume.
        this.mIsAppThemeInstalled = getIntent().getBooleanExtra("IS_APP_THEM_INSTALLED", false);
        Constants.setSystemBarLight(this);
        Constants.setSystemBarColor(this, R.color.white);
        // Views bound by ButterKnife.bind above are non-null only after that call, so these view
        // calls must come after it.
        this.tvSubject.setText(MyThemeSubjectHelper.getInstance().getDisplayName(this, this.mCurrSubject));
        // The list is fixed here; the adapter, onThemeSelect and refresh all share this same
        // instance.
        this.mList = LockTimeOutUtils.isAppInstalled(this, this.mCurrSubject.appId) ? getThemeModules().getAllThemesInApkTheme(this, this.mCurrSubject) : this.mCurrSubject.allThemes;
        this.mAdapter = new AppThemeAdapter(this, this.mList, this.mCurrSubject);
        // Makes the adapter call back into onThemeSelect when a grid item is chosen.
        this.mAdapter.mListener = this;
        this.rvThemes.setLayoutManager(new GridLayoutManager(this, 3));
        this.rvThemes.setAdapter(this.mAdapter);
        this.mSwipeRefresh.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green, R.color.orange);
        this.mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The refresh does not reload mList; after an 800 ms delay on the main thread it
                // only hides the spinner and rebinds the existing items.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public final void run() {
                        refreshCompleted(AllThemeInSubjectActivityApp.this);
                    }
                }, 800);
            }
        });
    }

    /**
     * Static helper taking the activity explicitly so the delayed Runnable can call it; it must
     * run on the main thread because it touches views and the adapter.
     */
    public static void refreshCompleted(AllThemeInSubjectActivityApp activity) {
        activity.mSwipeRefresh.setRefreshing(false);
        activity.mAdapter.notifyDataSetChanged();
    }

    public void onClickBack() {
        onBackPressed();
    }

    public void onThemeSelect(AppTheme currentTheme) {
        // indexOf uses equals and yields -1 if the theme is not in mList; that index is what gets
        // saved and sent as INDEX_THEME.
        int currPosition = this.mList.indexOf(currentTheme);
        // If the theme app is installed, the choice is saved and the flow continues to the change
        // screen. If it is not installed and the subject is not a default one, only the download
        // dialog is shown. A default subject falls through to the change screen directly.
        if (this.mIsAppThemeInstalled) {
            getThemeModules().saveApkThemeMaybeApplyInFuture(this, this.mCurrSubject, currPosition);
        } else if (!this.mCurrSubject.isThemeDefault) {
            LockUtils.showDialogConfirmDownloadThemes(this, this.mCurrSubject, currPosition);
            return;
        }
        MyThemeSubject subject = this.mCurrSubject;
        Intent intent = new Intent(this, ChangeLockThemeActivity.class);
        intent.putExtra("INDEX_THEME", currPosition);
        intent.putExtra("THEME_SUBJECT", subject);
        // Carries the secondary-password setup marker on to the next screen so that it stays in
        // the same mode.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        // Request code 9023 is the one onActivityResult checks below.
        startActivityForResult(intent, 9023);
    }

    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a theme app installed while this screen was in the
        // background is seen on the next selection.
        this.mIsAppThemeInstalled = LockTimeOutUtils.isAppInstalled(this, this.mCurrSubject.appId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9023 && resultCode == Activity.RESULT_OK) {
            // -1 is the value of Activity.RESULT_OK, so the caller sees the same success this
            // screen received.
            setResult(-1);
            finish();
        }
    }
}
