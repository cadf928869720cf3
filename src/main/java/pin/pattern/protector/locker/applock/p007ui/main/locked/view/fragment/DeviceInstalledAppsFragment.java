/*
 * Shows one tab of the app list, either every installed app or only the apps marked for locking,
 * depending on the type string passed to newInstance. The app entries come from three lists held
 * on the application object. updateMainList filters those lists and flattens them into mList as a
 * header entity followed by that group's apps. The adapter is given that same list object.
 * mListClone keeps the flat apps from the last full rebuild, so handleSearch can set match flags
 * and rebuild without reloading. Lock toggles go through handleLockApps to the presenter, which
 * must be set with setInstalledAppsPresenter first, or the toggles are dropped.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.data.model.MyGroupAppInfo;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyRecyclerView;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.main.locked.presenter.DeviceInstalledAppsPresenter;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.adapter.DeviceInstalledAppsAdapter;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;

import pinandpattern.protector.locker.applock.R;

public class DeviceInstalledAppsFragment extends AppBaseFragment implements DeviceInstalledAppsAdapter.ItfAppsAdapterListener {

    @BindView(R.id.empty_view)
    public AppEmptyView emptyView;

    @BindView(R.id.rv_all_apps)
    public AppEmptyRecyclerView rvAllApps;
    public Unbinder mUnbinder;
    public LinearLayoutManager mLlManager;
    public DeviceInstalledAppsAdapter mAdapter;
    public String mTypePageApps;

    public ItfInstallAppsFrmListener installAppsListener;

    //for adapter - grouping
    public ArrayList<AppEntity> mList = new ArrayList<>();
    /**
     * Flat app entries, without headers, captured by the last full rebuild; handleSearch walks
     * this list to set match flags.
     */
    public ArrayList<AppEntity> mListClone = new ArrayList<>();

    /**
     * Last query that was applied, after normalization.
     */
    public String mPrequerySearch;

    // for group menu
    public MyGroupAppInfo mSystemGroup;
    public MyGroupAppInfo mUserAddGroup;
    public MyGroupAppInfo mSensitiveGroup;
    public DeviceInstalledAppsPresenter installedAppsPresenter;

    /**
     * The tab type is stored in the arguments Bundle, which the framework restores when it
     * re-creates the fragment. onCreate reads it back under the same key. Any value other than the
     * two tab strings makes both tab checks false.
     */
    public static DeviceInstalledAppsFragment newInstance(String type) {
        DeviceInstalledAppsFragment fragment = new DeviceInstalledAppsFragment();
        Bundle args = new Bundle();
        args.putString("TYPE_PAGE_APPS", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here stops displayApps from calling back into a host the fragment
        // no longer belongs to.
        installAppsListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mTypePageApps stays null, so both tab checks are false and only apps
        // that need locking are listed.
        if (getArguments() != null) {
            mTypePageApps = getArguments().getString("TYPE_PAGE_APPS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_installed_apps, container, false);

        context.getPackageManager();
        //create group
        mSensitiveGroup = new MyGroupAppInfo(getString(R.string.titile_sensitive_app), 0);
        mUserAddGroup = new MyGroupAppInfo(getString(R.string.third_party_app), 0);
        mSystemGroup = new MyGroupAppInfo(getString(R.string.system_app), 0);

        // mList is replaced only here, before the adapter is built. After that, updateMainList
        // clears and refills this same object so the adapter sees current data. Assigning a new
        // list later would leave the adapter holding the old one.
        mList = new ArrayList<AppEntity>();
        // Binding must come before the RecyclerView and empty view are used below, since those
        // fields stay null until ButterKnife fills them.
        mUnbinder = ButterKnife.bind(this, view);
        mLlManager = new LinearLayoutManager(context);

        mAdapter = new DeviceInstalledAppsAdapter(context, mList, isLockedAppScreen());
        mAdapter.registerListener(this);

        rvAllApps.setLayoutManager(mLlManager);
        rvAllApps.setAdapter(mAdapter);
        rvAllApps.setEmptyView(emptyView);

        // The no-result text appears only on the all-apps tab.
        emptyView.setTextNoResultVisible(isInAllAppsScreen() ? View.VISIBLE : View.GONE);
        displayApps();
        // The host is cast to AppMainActivity, so on the locked tab any other host activity causes
        // a ClassCastException.
        if (isLockedAppScreen()) {
            //update UI tab lock
            ((AppMainActivity)getActivity()).setTextSlidingTabLocked();
        }
        return view;
    }

    public final boolean isInAllAppsScreen() {
        return "INSTALLED_APPS_TAB".equals(mTypePageApps);
    }

    public final boolean isLockedAppScreen() {
        return "LOCKED_APPS_TAB".equals(mTypePageApps);
    }

    /**
     * Does a full rebuild: clearing mListClone and passing true lets updateMainList refill it from
     * the current global lists. Search flags already set on the entities still apply, so a
     * previous search keeps filtering.
     */
    public void displayApps() {
        if (mListClone == null) {
            mListClone = new ArrayList<>();
        }
        mListClone.clear();
        updateMainList(true);
        // When nothing qualifies, the host is told which tab is empty. The ad check is posted to a
        // Handler on this thread, so it runs on a later pass of the message loop, after the
        // current setup has finished.
        if (mList.isEmpty()) {
            if (installAppsListener != null) {
                installAppsListener.emptyLockedApps(mTypePageApps);
            }
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAdsIfEmpty();
                }
            });
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Any exception is printed and swallowed. Examples are a NullPointerException when
     * getActivity() returns null after detach, or a cast failure under another host.
     */
    public void loadBannerAdsIfEmpty() {
        try {
            // The sliding tab is expanded only while the list is still empty and the locked tab is
            // showing; otherwise the centered ad view inside the empty view is hidden.
            if (mList.isEmpty() && ((AppMainActivity)getActivity()).isLockedAppsTabShowing()) {
                ((AppMainActivity)getActivity()).expandSlidingTab();
            } else {
                emptyView.getViewCenterAd().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleLockApps(final AppEntity appEntity) {
        // With app lock turned off, the toggle waits for the user. Enable turns app lock on and
        // then applies the same toggle. No just closes the dialog. setCancelable(false) stops the
        // back key from dismissing the dialog without a choice.
        if(!getDataManager2().isAppLockEnabled()){
            Utils.dialogBuilder(context).setTitle(getString(R.string.title_notice))
                    .setMessage(getString(R.string.msg_enable_app_lock_for_use))
                    .setPositiveButton(R.string.action_enable, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            getDataManager2().setAppLockEnable(true);

                            if (installedAppsPresenter != null) {
                                installedAppsPresenter.changeCurStatusLockApp(appEntity);
                            }
                            try {
                                ((AppMainActivity) getActivity()).onUserConfirmEnableApplockFromListApp();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false)
                    .show();
            // Returning here keeps the toggle from being applied before the user confirms.
            return;
        }
        if (installedAppsPresenter != null) {
            installedAppsPresenter.changeCurStatusLockApp(appEntity);
        }
    }

    /**
     * Matches by substring on the app name after both sides are lowercased and passed through
     * MyTextUtilsLock.removeAccents2; the label is also trimmed.
     */
    public void handleSearch(String query) {
        // if is same -> break
        if (MyTextUtilsLock.isEquals(query, mPrequerySearch)) return;

        if (mListClone != null && mList != null) {
            query = MyTextUtilsLock.removeAccents2(query.toLowerCase());

            for (int i = 0; i < mListClone.size(); i++) {
                // Entries without a name are skipped, so they keep whatever ignore flag an earlier
                // search gave them.
                if (mListClone.get(i).getName() != null) {
                    String label = MyTextUtilsLock.removeAccents2(mListClone.get(i).getName().toLowerCase().trim());
                    if (label.contains(query)) {
                        // if contains in name -> isIgnoreBySearch = false
                        mListClone.get(i).setIsIgnoreBySearch(false);
                    } else {
                        mListClone.get(i).setIsIgnoreBySearch(true);
                    }
                }
            }
            // Passing false rebuilds mList from the flags just set and leaves mListClone as the
            // last full rebuild captured it. The flags live on the same AppEntity objects held in
            // the application's lists, which is how isNeedAdd sees them.
            updateMainList(false);
            mAdapter.notifyDataSetChanged();
            mPrequerySearch = query;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setInstalledAppsPresenter(DeviceInstalledAppsPresenter presenter) {
        installedAppsPresenter = presenter;
    }

    /**
     * A null adapter means onCreateView has not run yet, so there is nothing to refresh.
     */
    public void refreshListApps() {
        if (mAdapter != null) displayApps();
    }

    /**
     * Search-ignored entries are always excluded. Otherwise the all-apps tab takes every entry,
     * and any other tab takes only entries marked as needing a lock. Example: on the locked tab,
     * an app whose isNeedLock is false returns false even when it matches the search.
     */
    public final boolean isNeedAdd(AppEntity appEntity) {
        if (appEntity.getIsIgnoreBySearch()) {
            return false;
        }

        if ("INSTALLED_APPS_TAB".equals(mTypePageApps) ||
                appEntity.getIsNeedLock()) {
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. They must not be used after this.
        mUnbinder.unbind();
    }

    /**
     * Builds the flat adapter list in a fixed order: sensitive, user-added, system. Each non-empty
     * group adds one header entity carrying its MyGroupAppInfo, followed by its apps; an empty
     * group adds nothing. Example: 2 sensitive, 0 user-added and 3 system matches give 7 entries
     * in mList (header, 2 apps, header, 3 apps). With isFirstTime true, mListClone receives the
     * same 5 apps without headers.
     */
    public final void updateMainList(boolean isFirstTime) {
        mList.clear();
        if (isFirstTime) {
            mListClone.clear();
        }
        //group sensitive
        ArrayList<AppEntity> listAppSensitive = new ArrayList<>();
        for (AppEntity appEntity : MyBaseApplication.mInstance.mSensitiveApps) {
            if (isNeedAdd(appEntity)) {
                // Each app's hidden flag copies its group's collapsed state. It is written to the
                // lock-tab or the all-tab field, so the two tabs collapse independently.
                if (isLockedAppScreen()) {
                    appEntity.setIsHideInLockList(!mSensitiveGroup.isVisible);
                } else {
                    appEntity.setIsHideInAllList(!mSensitiveGroup.isVisible);
                }
                listAppSensitive.add(appEntity);
            }
        }
        //add sensitive app
        if (listAppSensitive.size() > 0) {
            //add group menu
            mSensitiveGroup.setGroupId(listAppSensitive.size());
            // A bare AppEntity with only a group set acts as the header row; setGroupId has just
            // given that group this section's app count.
            AppEntity groupEntity = new AppEntity();
            groupEntity.setGroup(mSensitiveGroup);
            mList.add(groupEntity);
            //add item app
            mList.addAll(listAppSensitive);
            if (isFirstTime) {
                mListClone.addAll(listAppSensitive);
            }
        }
        //group user_add
        ArrayList<AppEntity> listAppUserAdd = new ArrayList<>();
        for (AppEntity appEntity : MyBaseApplication.mInstance.mUserAddApps) {
            if (isNeedAdd(appEntity)) {
                if (isLockedAppScreen()) {
                    appEntity.setIsHideInLockList(!mUserAddGroup.isVisible);
                } else {
                    appEntity.setIsHideInAllList(!mUserAddGroup.isVisible);
                }
                listAppUserAdd.add(appEntity);
            }
        }
        //add user_add app
        if (listAppUserAdd.size() > 0) {
            //add group menu
            mUserAddGroup.setGroupId(listAppUserAdd.size());
            AppEntity groupEntity2 = new AppEntity();
            groupEntity2.setGroup(mUserAddGroup);
            mList.add(groupEntity2);
            //add item app
            mList.addAll(listAppUserAdd);
            if (isFirstTime) {
                mListClone.addAll(listAppUserAdd);
            }
        }
        //group system
        ArrayList<AppEntity> listAppSystem = new ArrayList<>();
        for (AppEntity appEntity : MyBaseApplication.mInstance.mSystemApps) {
            if (isNeedAdd(appEntity)) {
                if (isLockedAppScreen()) {
                    appEntity.setIsHideInLockList(!mSystemGroup.isVisible);
                } else {
                    appEntity.setIsHideInAllList(!mSystemGroup.isVisible);
                }
                listAppSystem.add(appEntity);
            }
        }
        if (listAppSystem.size() > 0) {
            //add group menu
            mSystemGroup.setGroupId(listAppSystem.size());
            AppEntity groupEntity = new AppEntity();
            groupEntity.setGroup(mSystemGroup);
            mList.add(groupEntity);
            //add item app
            mList.addAll(listAppSystem);

            if (isFirstTime) {
                mListClone.addAll(listAppSystem);
            }
        }
    }

    /**
     * Host callback that displayApps fires with the tab type string when that tab has no entries
     * to show.
     */
    public interface ItfInstallAppsFrmListener {
        void emptyLockedApps(String typePageApps);
    }
}
