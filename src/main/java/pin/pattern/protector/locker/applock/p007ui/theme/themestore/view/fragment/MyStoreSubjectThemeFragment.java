/*
 * Builds a grid of theme subjects for one theme type. onCreateView takes the type from the
 * fragment's tag, fills the adapter from the hosting activity's list, and registers this fragment
 * as the adapter's listener. A click hands the chosen subject back to the activity, together with
 * whether its app is installed. The fragment must be hosted by AppThemeStoreActivity, since it
 * casts getActivity() to that class in both places.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pin.pattern.lock.themes.object.MyThemeSubject;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.AppThemeStoreActivity;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter.MySubjectThemeAdapter;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.view.MyStoreMvpView;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;

import pinandpattern.protector.locker.applock.R;

/**
 * Lists the theme subjects of one type in a three-column grid: pattern (type 0) when its pager tag
 * ends in ":0", as AppThemeStoreActivity sorts them, otherwise passcode (type 1). A subject click
 * opens its themes through the hosting AppThemeStoreActivity.
 */
public class MyStoreSubjectThemeFragment extends AppBaseFragment implements MySubjectThemeAdapter.ItfSubjectThemesListener, MyStoreMvpView {
    public MySubjectThemeAdapter mAdapter;
    public RecyclerView mRecyclerView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_theme_store, container, false);
        // A tag ending in ":0" gives type 0. A tag ending in ":1", or a null tag, gives type 1.
        int typeTheme = getTag() != null && getTag().endsWith(":0") ? 0 : 1;
        AppThemeStoreActivity activity = (AppThemeStoreActivity) getActivity();
        this.mAdapter = new MySubjectThemeAdapter(getContext(), typeTheme);
        // The adapter's list is set after construction, from whichever activity list matches the
        // type.
        this.mAdapter.mList = typeTheme == 0 ? activity.getAllPatterns() : activity.getAllPasscodes();
        this.mAdapter.mListener = this;
        this.mRecyclerView = fragmentView.findViewById(R.id.recycler_view);
        // Three spans make three subjects per row.
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.mRecyclerView.setAdapter(this.mAdapter);
        return fragmentView;
    }

    public void onThemeSubjectClick(MyThemeSubject themeSubject) {
        ((AppThemeStoreActivity) getActivity()).showAllThemeInSubjectApp(themeSubject, LockTimeOutUtils.isAppInstalled(getContext(), themeSubject.appId));
    }
}
