/*
 * Loads the themes of one type through the shared theme helper and hands the list to the DIY store
 * fragment's adapter, which then redraws. The presenter casts its attached view to
 * StoreDiyFragmentApp, so it only works with that fragment. initData must run after the view is
 * attached, because it reads the view's context and adapter.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.presenter;

import java.util.ArrayList;

import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.StoreDiyFragmentApp;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter.MyStoreDiyAdapter;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.view.MyStoreMvpView;

import timber.log.Timber;

public class AppStoreDiyPresenter extends AppBasePresenter<MyStoreMvpView> {

    public ArrayList listThemes;
    public AppThemeHelper themeHelper;

    public void initData(int themeType) {
        themeHelper = AppThemeHelper.getInstance(mvpView.getContext());
        listThemes = themeHelper.getListThemes(themeType);

        Timber.e("f4368a getListThemes initData" + listThemes);

        getThemeModules().getCurrentThemeIndex(mvpView.getContext());
        getThemeModules().getCurrentTypeTheme(mvpView.getContext());

        // Push the loaded themes into the fragment's adapter, if it is ready
        MyStoreDiyAdapter adapter = ((StoreDiyFragmentApp) mvpView).mAdapter;
        // If the fragment has not created its adapter yet, the loaded list stays only in
        // listThemes and nothing is redrawn.
        if (adapter != null) {
            adapter.mThemes = listThemes;
            adapter.notifyDataSetChanged();
        }
    }
}
