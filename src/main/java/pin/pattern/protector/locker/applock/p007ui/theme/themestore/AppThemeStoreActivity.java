/*
 * Shows a three-column grid of bundled background images for either the passcode or the pattern
 * lock screen, and the user picks one to apply. Two tab buttons flip the shared `pass` flag and
 * rebuild the grid's AppData list. Tapping a tile shows an interstitial ad if one is loaded, then
 * a confirmation dialog, either after the ad closes or straight away. On Yes, the tile's number
 * and resource name are written to "lock_pref", and ChangeLockThemeActivity is started for request
 * 9023. onActivityResult then either returns to the main screen, refreshes the attached store
 * fragments, or restarts the lock-check service, depending on the request code and result.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Iterator;

import pin.pattern.lock.themes.object.MyThemeSubject;
import pin.pattern.protector.locker.applock.helper.AppData;
import pin.pattern.protector.locker.applock.helper.MySharedPrefHelper;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppViewToolBar;
import pin.pattern.protector.locker.applock.p007ui.diysetup.MyDiySetupActivity;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.change_theme.ChangeLockThemeActivity;
import pin.pattern.protector.locker.applock.p007ui.theme.AllThemeInSubjectActivityApp;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.MyStoreSubjectThemeFragment;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.StoreDiyFragmentApp;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.presenter.AppStoreDiyPresenter;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

/**
 * Receives toolbar clicks through ItfToolbarClickListener: the left image acts as back, and the
 * right image is hidden and does nothing.
 */
public class AppThemeStoreActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener {
    @BindView(R.id.viewRoot)
    public View viewRoot;
    @BindView(R.id.viewBannerAdsBottom)
    public FrameLayout viewBannerAdsBottom;
    @BindView(R.id.btnchangepattern)
    public Button btnchangepattern;
    @BindView(R.id.btnchangepasscode)
    public Button btnchangepasscode;
    @BindView(R.id.laybackgrounds)
    public RecyclerView laybackgrounds;
    /**
     * Filled by getCacheThemes from cached subjects with typeTheme 1. The Yes handlers read the
     * first entry when the passcode tab is active.
     */
    public ArrayList<MyThemeSubject> mPasscodes = new ArrayList<>();
    /**
     * Holds the cached subjects with typeTheme 0. The Yes handlers read its first entry when the
     * pattern tab is active.
     */
    public ArrayList<MyThemeSubject> mPatterns = new ArrayList<>();
    /**
     * Cancelled and cleared in onDestroy if set.
     */
    public CountDownTimer mCountdownTimer;
    public AppViewToolBar mToolbar;
    /**
     * Set by onAttachFragment only while null, so the first matching fragment to attach is kept.
     */
    public MyStoreSubjectThemeFragment mPatternFrm;
    public MyStoreSubjectThemeFragment mPasscodeFrm;
    /**
     * Captured in onAttachFragment. updateFragments uses it to reload the DIY presenter.
     */
    public StoreDiyFragmentApp mDiyFrm;

    /**
     * Replaced by a new list on every tab switch, and the new adapter holds that same list.
     */
    public ArrayList<AppData> appDatas;
    public MyThemeSubject themeSubject;
    /**
     * Static and overwritten by each onCreate. The adapter reads it in onBindViewHolder, so it
     * must be assigned before the grid gets an adapter.
     */
    public static SharedPreferences sp;
    /**
     * Static helper created in onCreate. The adapter reads the stored "wallname" through it, and
     * the Yes handlers use its context to open "lock_pref".
     */
    public static MySharedPrefHelper dataprocessor;

    /**
     * Parallel to Imagepass: entry i is the number stored with drawable i. addStaticdata loops
     * over Imagepass.length, so this array must be at least that long. For example, i = 6 pairs 12
     * with bg13.
     */
    public static int[] Imagepassno =
            {
                    0,1,2,3,4,5,12,13,14,15,16,17
            };
    public static int[] Imagepass =
            {
                    R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
                    R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
                    R.drawable.bg13, R.drawable.bg14, R.drawable.bg15,
                    R.drawable.bg16, R.drawable.bg17,R.drawable.bg18

            };

    /**
     * Parallel to Imagepattern in the same way. Its last six entries (12 to 17) repeat the
     * passcode list's last six, paired with the same drawables bg13 to bg18.
     */
    public static int[] Imagepatternno =
            {
                    6,7,8,9,10,11,12,13,14,15,16,17
            };
    public static int[] Imagepattern =
            {
                    R.drawable.bg7, R.drawable.bg8, R.drawable.bg9,
                    R.drawable.bg10, R.drawable.bg11, R.drawable.bg12,
                    R.drawable.bg13, R.drawable.bg14, R.drawable.bg15,
                    R.drawable.bg16, R.drawable.bg17,R.drawable.bg18

            };
    /**
     * Static, so each onCreate replaces it with a new instance. The adapter reloads it after every
     * close, so the next tap can show another ad.
     */
    public static InterstitialAd mInterestialad;
    public AdView adView;
    /**
     * Set from the chosen tile's number on Yes and sent as "INDEX_THEME".
     */
    public int imageindex = 0;


    /**
     * Builds the passcode grid, pairing each drawable with its number and entry name, then
     * installs a fresh adapter. Callers run init first so the grid has its three-column layout
     * manager.
     */
    public void addStaticdata() {

        this.appDatas = new ArrayList();

        for (int i = 0; i < Imagepass.length; i++) {
            AppData appData = new AppData();
            appData.no = Imagepassno[i];
            appData.url = Imagepass[i];
            // The entry name is the drawable's bare name (for example "bg13"). onBindViewHolder
            // compares it with the stored "wallname", so a drawable that appears in both lists is
            // marked in both tabs.
            appData.name = getResources().getResourceEntryName(Imagepass[i]);
            this.appDatas.add(appData);
            StringBuilder sb = new StringBuilder();
            sb.append("name ");
            sb.append(appData.name);
        }
        this.laybackgrounds.setAdapter(new NewWallPaperListAdapter(this, this.appDatas));
    }

    /**
     * Builds the pattern grid the same way as addStaticdata, from Imagepattern and Imagepatternno.
     */
    public void addStaticdatapattern() {
        this.appDatas = new ArrayList();

        for (int i = 0; i < Imagepattern.length; i++) {
            AppData appData = new AppData();
            appData.no = Imagepatternno[i];
            appData.url = Imagepattern[i];
            appData.name = getResources().getResourceEntryName(Imagepattern[i]);
            this.appDatas.add(appData);
            StringBuilder sb = new StringBuilder();
            sb.append("name ");
            sb.append(appData.name);
        }
        this.laybackgrounds.setAdapter(new NewWallPaperListAdapter(this, this.appDatas));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True only when the activity is being recreated from saved state.
        hasPendingFlag = savedInstanceState != null;

        // Created and loaded at startup so an ad may already be ready by the first tile tap. The
        // adapter checks isLoaded before showing it.
        mInterestialad = new InterstitialAd(this);
        // set the ad unit ID
        mInterestialad.setAdUnitId(getResources().getString(R.string.adinterstitial));


        AdRequest adRequestPin = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterestialad.loadAd(adRequestPin);
        StringBuilder sb = new StringBuilder();
        sb.append("on Create");
        sb.append(hasPendingFlag);
        // The layout must be set before ButterKnife.bind, and the bind must come before any bound
        // view such as laybackgrounds or the buttons is used below.
        setContentView(R.layout.activity_theme_store);
        ButterKnife.bind(this);
        // Runs before the grid is built, so mPasscodes and mPatterns are filled before any Yes
        // handler reads them.
        getCacheThemes();
        // Assigned before the grid below gets its adapter, because row binding calls sp.contains.
        sp = getSharedPreferences("lock_pref", Context.MODE_PRIVATE);

        dataprocessor = new MySharedPrefHelper(this);

        StringBuilder sb2 = new StringBuilder();
        sb2.append("on Create mPasscodes");
        sb2.append(mPasscodes.size());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("on Create mPattern");
        sb3.append(mPatterns.size());
        // pass starts as true from its field initialiser, so a fresh screen opens on the passcode
        // grid, with the passcode button drawn black and the pattern button gray.
        if (pass){
            init();
            addStaticdata();
            btnchangepattern.setTextColor(getResources().getColor(R.color.gray));
            btnchangepasscode.setTextColor(getResources().getColor(R.color.black));
        }
        // The toolbar is built on the bound root view, with this activity as its click listener.
        mToolbar = new AppViewToolBar(this, this.viewRoot);
        StringBuilder sb4 = new StringBuilder();
        sb4.append("initViews t ");
        sb4.append(this.mToolbar);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_theme_store));
        this.mToolbar.imgRight.setVisibility(View.INVISIBLE);
        // Passcode tab: sets pass to true before rebuilding, so the new rows and later taps use
        // the passcode list and mPasscodes.
        btnchangepasscode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btnchangepattern.setTextColor(getResources().getColor(R.color.gray));
                btnchangepasscode.setTextColor(getResources().getColor(R.color.black));
                pass = true;
                init();
                addStaticdata();
            }
        });

        // Pattern tab: clears pass before rebuilding, so row binding no longer marks the first
        // tile by default and the Yes handler reads mPatterns.
        btnchangepattern.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btnchangepasscode.setTextColor(getResources().getColor(R.color.gray));
                btnchangepattern.setTextColor(getResources().getColor(R.color.black));
                if (pass)
                {
                    pass = false;
                }
                init();
                addStaticdatapattern();
            }
        });


        // Load banner
        adView = new AdView(this);
        // set the ad unit ID
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        // load ad to the container
        viewBannerAdsBottom.addView(adView);
        // The banner uses its own request, built separately from the interstitial's.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();



        // An anchored adaptive banner needs its width in dp. The width is the screen's pixel width
        // divided by density; for example, 1080 px at density 2.625 gives 411.43, which is cast
        // down to 411.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // The size must be set before loadAd, or the banner cannot load.
        adView.setAdSize(adSize);

        // Load ads into Banner Ads
        adView.loadAd(adRequest);
    }


    /**
     * Grid adapter over one tab's AppData list. Each row shows the drawable and a done mark, and a
     * tap runs the ad, confirm and apply flow.
     */
    public class NewWallPaperListAdapter extends RecyclerView.Adapter<NewWallPaperListAdapter.ViewHolder> {

        public Context mContext;
        public ArrayList<AppData> data =new ArrayList<>();

        public NewWallPaperListAdapter(Activity activity, ArrayList<AppData> arrayList) {
            this.data = arrayList;
            mContext=activity;
        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {


            String str = "wallname";

            StringBuilder sb = new StringBuilder();
            sb.append("wallname");
            sb.append(sp.contains(str));



            if (!sp.contains(str)) {

                if (i == 0 && pass){
                    viewHolder.layDone.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.layDone.setVisibility(View.GONE);
                }

            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("wallname data");
                sb2.append(dataprocessor.getString(str));
                // Example: after bg14 is applied from the pattern tab, "wallname" is "bg14", so
                // the bg14 tile in the passcode tab is marked as well.
                if (((AppData) this.data.get(i)).name.equals(dataprocessor.getString(str))) {

                    viewHolder.layDone.setVisibility(View.VISIBLE);

                }else {
                    viewHolder.layDone.setVisibility(View.GONE);
                }

            }
            // The url field holds a drawable resource id, not a web address.
            viewHolder.ivWallpaper.setImageResource(((AppData) this.data.get(i)).url);

            // Position i is captured here, so each listener and the dialog it opens act on this
            // row's data.
            viewHolder.ivWallpaper.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The listener is replaced on every tap, so when the ad closes, the dialog
                    // that opens is for the tile tapped last.
                    mInterestialad.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            // Request for Ads
                            AdRequest adRequest = new AdRequest.Builder().build();

                            // Load ads into Interstitial Ads
                            mInterestialad.loadAd(adRequest);


                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                    mContext);

                            alertDialogBuilder
                                    .setMessage("Are you sure!! Do you want to set this wallpaper as a background??")
                                    .setCancelable(true)
                                    .setPositiveButton("Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                    // Yes stores the tile number in the field, then
                                                    // writes the number and entry name to "lock_pref" as
                                                    // "index" and "wallname".
                                                    imageindex = data.get(i).no;

                                                    // Mode 0 is MODE_PRIVATE. apply saves in the
                                                    // background, and the two editors commit their keys
                                                    // separately.
                                                    SharedPreferences.Editor editor = dataprocessor.context.getSharedPreferences("lock_pref", 0).edit();
                                                    editor.putInt("index", data.get(i).no);
                                                    editor.apply();

                                                    SharedPreferences.Editor editor2 = dataprocessor.context.getSharedPreferences("lock_pref", 0).edit();
                                                    editor2.putString("wallname", data.get(i).name);
                                                    editor2.apply();

                                                    // pass is read when Yes is pressed, so it reflects
                                                    // the tab active at that moment, not the one active
                                                    // when the row was bound.
                                                    if (pass) {
                                                        // If the list is empty, themeSubject keeps its
                                                        // previous value, which is null until some earlier
                                                        // selection sets it.
                                                        if(mPasscodes.size() > 0) {
                                                            themeSubject = mPasscodes.get(0);
                                                        }
                                                        Intent intent = new Intent(AppThemeStoreActivity.this, ChangeLockThemeActivity.class);
                                                        intent.putExtra("INDEX_THEME", imageindex);
                                                        intent.putExtra("THEME_SUBJECT", themeSubject);

                                                        // Passes the secondary-password flag on, so the next
                                                        // screen knows it is part of that setup.
                                                        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                                            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                                        }
                                                        // Request 9023 is handled in onActivityResult: an OK
                                                        // result returns to the main screen and finishes
                                                        // this one.
                                                        startActivityForResult(intent, 9023);
                                                    } else {

                                                        if(mPatterns.size() > 0) {
                                                            themeSubject = mPatterns.get(0);
                                                        }

                                                        Intent intent = new Intent(AppThemeStoreActivity.this, ChangeLockThemeActivity.class);
                                                        intent.putExtra("INDEX_THEME", imageindex);
                                                        intent.putExtra("THEME_SUBJECT", themeSubject);

                                                        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                                            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                                        }
                                                        startActivityForResult(intent, 9023);
                                                    }
                                                }
                                            })
                                    .setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int id) {
                                                    dialog.cancel();
                                                }
                                            });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();


                        }
                    });


                    // When no ad is ready, the listener set above does not fire from this tap, so
                    // the same confirmation dialog is built and shown directly.
                    if (mInterestialad.isLoaded())
                    {
                        mInterestialad.show();
                    }
                    else
                    {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                mContext);

                        alertDialogBuilder
                                .setMessage("Are you sure!! Do you want to set this wallpaper as a background??")
                                .setCancelable(true)
                                .setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                                imageindex = data.get(i).no;

                                                SharedPreferences.Editor editor = dataprocessor.context.getSharedPreferences("lock_pref", 0).edit();
                                                editor.putInt("index", data.get(i).no);
                                                editor.apply();

                                                SharedPreferences.Editor editor2 = dataprocessor.context.getSharedPreferences("lock_pref", 0).edit();
                                                editor2.putString("wallname", data.get(i).name);
                                                editor2.apply();

                                                if (pass) {
                                                    if(mPasscodes.size() > 0) {
                                                        themeSubject = mPasscodes.get(0);
                                                    }

                                                    Intent intent = new Intent(AppThemeStoreActivity.this, ChangeLockThemeActivity.class);
                                                    intent.putExtra("INDEX_THEME", imageindex);
                                                    intent.putExtra("THEME_SUBJECT", themeSubject);

                                                    if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                                        intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                                    }
                                                    startActivityForResult(intent, 9023);
                                                } else {

                                                    if(mPatterns.size() > 0) {
                                                        themeSubject = mPatterns.get(0);
                                                    }

                                                    Intent intent = new Intent(AppThemeStoreActivity.this, ChangeLockThemeActivity.class);
                                                    intent.putExtra("INDEX_THEME", imageindex);
                                                    intent.putExtra("THEME_SUBJECT", themeSubject);

                                                    if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                                                        intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                                    }
                                                    startActivityForResult(intent, 9023);
                                                }
                                            }
                                        })
                                .setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                                dialog.cancel();
                                            }
                                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
            });
        }

        @Override
        public NewWallPaperListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new NewWallPaperListAdapter.ViewHolder(AlbumDebugLog.inflate(viewGroup, R.layout.list_item_newwallpaper, viewGroup, false));
        }


        /**
         * Holds the tile image and the done overlay that onBindViewHolder shows or hides.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivWallpaper;
            public RelativeLayout layDone;


            public ViewHolder(View view) {
                super(view);
                this.ivWallpaper = view.findViewById(R.id.ivWallpaper);
                ImageView ivDown = view.findViewById(R.id.ivDone);
                this.layDone = view.findViewById(R.id.layDone);
            }
        }
    }


    /**
     * True means the passcode tab is active and false the pattern tab. Row binding, both tab
     * buttons and the Yes handlers all read it.
     */
    public Boolean pass = true;
    /**
     * Gives the grid three columns. It runs before each list rebuild, so the grid has a layout
     * manager when the adapter is set.
     */
    public void init() {
        laybackgrounds.setLayoutManager(new GridLayoutManager(this, 3));
    }


    /**
     * Returns the live list, so callers see whatever the last getCacheThemes call filled in.
     */
    public ArrayList<MyThemeSubject> getAllPasscodes() {
        return mPasscodes;
    }

    public ArrayList<MyThemeSubject> getAllPatterns() {
        return mPatterns;
    }

    /**
     * Splits the cached theme subjects into the two lists: typeTheme 1 goes to mPasscodes and 0 to
     * mPatterns. Both lists are cleared first, so calling it again does not duplicate entries.
     */
    public void getCacheThemes() {
        ArrayList<MyThemeSubject> arrayList = getThemeModules().cacheThemeSubjects(this);
        mPasscodes.clear();
        mPatterns.clear();
        ArrayList<MyThemeSubject> arrayList2 = null;
        StringBuilder sb = new StringBuilder();
        sb.append("cacheThemeSubjects");
        sb.append(arrayList.size());
        Iterator it = arrayList.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (hasNext) {
                MyThemeSubject next = (MyThemeSubject) it.next();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("cacheThemeSubjects1 ");
                sb2.append(next.typeTheme);
                // arrayList2 is not reset on each pass. An item is added to whichever list was
                // picked last, unless its own type picks a new one.
                if (next.typeTheme == 1) {
                    arrayList2 = mPasscodes;
                } else if (next.typeTheme == 0) {
                    arrayList2 = mPatterns;
                }
                arrayList2.add(next);
            } else {
                // no list is picked when the cache is empty
                if (arrayList2 != null) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("cacheThemeSubjects2 ");
                    sb3.append(arrayList2.size());
                }
                return;
            }
        }
    }




    /**
     * Routes results from screens this activity started. Request 9023 with OK leaves for the main
     * screen, 9323 and 9324 refresh the store, and the remaining cases restart the lock checker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityResult: ");
        sb.append(requestCode);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("onActivityResult: ");
        sb2.append(requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // After a wallpaper and theme have been applied, returns RESULT_OK to this activity's
        // caller and opens the main screen.
        if (requestCode == 9023 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            startActivity(new Intent(this, AppMainActivity.class));
            finish();
        }
        // For codes other than 9323 and 9324, the lock view is reset and the check service
        // restarted unless this is an OK result for 14121. That covers request 9023 too, even
        // after an OK result.
        if (requestCode != 9323 && requestCode != 9324) {
            if (requestCode != 14121 || resultCode != Activity.RESULT_OK) {
                AppCheckServicesLock.resetLockView();
                startMyAppCheckService();
            }
        } else {
            // For 9323 or 9324, a result other than OK also restarts the checker. The fragments
            // are refreshed only when this store was not opened for secondary-password setup.
            if (resultCode != Activity.RESULT_OK) {
                AppCheckServicesLock.resetLockView();
                startMyAppCheckService();
            }
            if (!getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                notifyDataAllThemeChanged();
                updateFragments();
            }
        }
    }


    /**
     * Asks the DIY fragment's presenter to reload with argument 2. Nothing happens if the fragment
     * or its presenter has not been attached yet.
     */
    public void updateFragments() {
        StoreDiyFragmentApp storeDiyFragmentApp = this.mDiyFrm;
        StringBuilder sb = new StringBuilder();
        sb.append("storeDiyFragment");
        sb.append(this.mDiyFrm);
        if (storeDiyFragmentApp != null) {
            AppStoreDiyPresenter presenter = storeDiyFragmentApp.presenter;
            if (presenter != null) {
                presenter.initData(2);
            }
        }
    }

    /**
     * Captures fragment references as they attach. A store-subject fragment whose tag ends in ":0"
     * fills mPatternFrm if that is unset. Any other, or a ":0" fragment once mPatternFrm is taken,
     * fills mPasscodeFrm if that is unset.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        AlbumDebugLog.logWith("on onAttachFragment", fragment);

        if ((fragment instanceof MyStoreSubjectThemeFragment)) {
            MyStoreSubjectThemeFragment myStoreSubjectThemeFragment = (MyStoreSubjectThemeFragment) fragment;
            if (fragment.getTag().endsWith(":0") && mPatternFrm == null) {
                mPatternFrm = myStoreSubjectThemeFragment;
                StringBuilder sb = new StringBuilder();
                sb.append("on mPatternFrm");
                sb.append(mPatternFrm);
            } else if (mPasscodeFrm == null) {
                mPasscodeFrm = myStoreSubjectThemeFragment;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("on mPasscodeFrm");
                sb2.append(mPasscodeFrm);
            }
        }
        if ((fragment instanceof StoreDiyFragmentApp) && this.mDiyFrm == null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("on mDiyFrm");
            sb3.append(this.mDiyFrm);
            this.mDiyFrm = (StoreDiyFragmentApp) fragment;
        }
    }

    /**
     * Stops the countdown before teardown, so it cannot fire against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        CountDownTimer countDownTimer = this.mCountdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.mCountdownTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Left empty; the right toolbar image is made invisible in onCreate.
     */
    @Override
    public void onClickImgRight() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the DIY theme index and opens DIY setup. The request code is 0, or 14121 during
     * secondary-password setup, and an OK result for 14121 is what skips the checker restart in
     * onActivityResult.
     */
    public void startDiySetup(int themeIndex) {
        getThemeModules().saveIndexDiyThemeSelect(this, themeIndex);
        Intent intent = new Intent(this, MyDiySetupActivity.class);
        intent.putExtra("INDEX_THEME", themeIndex);
        int requestCode = 0;
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
            requestCode = 14121;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Back always opens the main screen and finishes, instead of returning to the caller.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AppMainActivity.class));
        finish();
    }

    /**
     * Opens a subject's theme list. An installed subject opens with request 9323. A subject with
     * no themes shows the download dialog instead of opening anything. Any other subject opens
     * with request 9324, and the results for both codes are handled in onActivityResult.
     */
    public void showAllThemeInSubjectApp(MyThemeSubject themeSubject, boolean themeInstalled) {
        Intent intent = new Intent(this, AllThemeInSubjectActivityApp.class);
        intent.putExtra("THEME_SUBJECT", themeSubject);
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        if (themeInstalled) {
            intent.putExtra("IS_APP_THEM_INSTALLED", true);
            startActivityForResult(intent, 9323);
        } else if (LockUtils.isNullOrEmpty(themeSubject.allThemes)) {
            LockUtils.showDialogConfirmDownloadThemes(getContext(), themeSubject, 0);
        } else {
            intent.putExtra("IS_APP_THEM_INSTALLED", false);
            startActivityForResult(intent, 9324);
        }
    }

    /**
     * Redraws both captured subject fragments' lists, skipping any that has not attached yet.
     */
    public void notifyDataAllThemeChanged() {
        MyStoreSubjectThemeFragment myStoreSubjectThemeFragment = mPatternFrm;
        if (myStoreSubjectThemeFragment != null) {
            myStoreSubjectThemeFragment.mAdapter.notifyDataSetChanged();
        }
        AlbumDebugLog.logWith("notifyDataAllThemeChanged ", mPatternFrm);
        MyStoreSubjectThemeFragment myStoreSubjectThemeFragment2 = mPasscodeFrm;
        if (myStoreSubjectThemeFragment2 != null) {
            myStoreSubjectThemeFragment2.mAdapter.notifyDataSetChanged();
        }
        AlbumDebugLog.logWith("notifyDataAllThemeChanged ", mPasscodeFrm);
    }


    /**
     * The left toolbar image behaves exactly like the back button.
     */
    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }
}
