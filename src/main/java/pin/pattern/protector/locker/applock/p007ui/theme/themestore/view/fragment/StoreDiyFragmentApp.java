/*
 * Shows the DIY section of the theme store as a three-column grid and hands item clicks to the
 * host activity. onCreateView inflates the view and sets up the adapter and layout manager. It
 * then creates a new presenter, registers this fragment as its view and asks it to load data.
 * onDestroy detaches the fragment from the presenter, and a chosen position is forwarded to
 * AppThemeStoreActivity.startDiySetup.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.AppThemeStoreActivity;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter.MyStoreDiyAdapter;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.presenter.AppStoreDiyPresenter;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.view.MyStoreMvpView;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class StoreDiyFragmentApp extends AppBaseFragment implements MyStoreDiyAdapter.OnListItemClickListener, MyStoreMvpView {
    public MyStoreDiyAdapter mAdapter;
    public Context mContext;
    public RecyclerView mRecyclerView;
    public AppStoreDiyPresenter presenter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_theme_store, container, false);
        this.mRecyclerView = fragmentView.findViewById(R.id.recycler_view);
        this.mRecyclerView.setNestedScrollingEnabled(true);
        // The adapter gets mContext, while the layout manager below uses getContext().
        this.mAdapter = new MyStoreDiyAdapter(this.mContext);
        this.mRecyclerView.setAdapter(this.mAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Every position takes one of the three spans, so each row holds exactly three cells.
            public int getSpanSize(int position) {
                return 1;
            }
        });
        this.mRecyclerView.setLayoutManager(gridLayoutManager);
        // Registers this fragment so the adapter's item clicks arrive at startDiySetup.
        this.mAdapter.mOnListItemClickListener = this;
        this.presenter = new AppStoreDiyPresenter();
        AlbumDebugLog.newStringBuilder("onCreateView StoreDiyPresenter").append(this.presenter).toString();
        // mvpView is set before initData so that anything the presenter delivers while loading
        // reaches this fragment.
        this.presenter.mvpView = this;
        // A new presenter is created on every onCreateView, so each view loads its data afresh.
        this.presenter.initData(2);
        return fragmentView;
    }

    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter no longer refers to this fragment after it is
        // destroyed.
        this.presenter.mvpView = null;
    }

    public void onResume() {
        super.onResume();
        // Rebinds all rows on each resume so the items reflect any change made while the fragment
        // was in the background.
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * The position is logged at debug and error level before being passed to the host activity.
     */
    public void startDiySetup(int postion) {
        StringBuilder sb = new StringBuilder();
        sb.append("startDiySetup: ");
        sb.append(postion);
        Timber.d(sb.toString(), new Object[0]);
        String str = "Start Diy Setup" + sb.toString();
        Timber.e(str, new Object[0]);
        // getActivity() must be an AppThemeStoreActivity that is still attached; otherwise the
        // cast throws, or a null host causes a NullPointerException.
        String str2 = "Start Diy Setup" + sb.toString();
        ((AppThemeStoreActivity) getActivity()).startDiySetup(postion);
    }
}
