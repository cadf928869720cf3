/*
 * Feeds a RecyclerView of installed apps in which a native ad row sits at every positive multiple
 * of LIST_AD_DELTA. getItemCount, getItemViewType and onBindViewHolder share one mapping from row
 * position to app index: the position minus the ad slots before it, so each row binds the app it
 * was typed for. App rows show a name, a note chosen by package name, an icon and a lock state; a
 * click opens an action dialog or passes the app to the registered listener. Group rows show a
 * group's name and id, and each ad row starts its own ad load and fills its frame when the ad
 * arrives.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.internal.Preconditions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.SafeParcelWriter;
import com.google.android.gms.internal.ads.zzacj;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzuc;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvn;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import pin.pattern.protector.locker.applock.data.LockPriorityPackageApps;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.data.model.MyGroupAppInfo;
import pin.pattern.protector.locker.applock.p007ui.custom.MyClickAppActionDialog;
import pin.pattern.protector.locker.applock.p007ui.main.locked.MyAppIconRequestHandler;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.fragment.DeviceInstalledAppsFragment;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class DeviceInstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every positive multiple of this value is an ad position. It must stay above 1 because
     * getItemViewType takes position modulo it and getItemCount divides by one less.
     */
    public static int LIST_AD_DELTA = 15;
    /**
     * The list is held by reference and shared with the caller; rows index into it through the
     * ad-slot mapping, and a null list gives zero rows.
     */
    public List<AppEntity> apps;
    public Context mContext;
    /**
     * Chooses which hide flag binData follows: isHideInLockList when true, isHideInAllList
     * otherwise.
     */
    public boolean mIsLockAppScreen;
    /**
     * Built per adapter with MyAppIconRequestHandler attached, so it can resolve the icon URIs
     * that MyAppIconRequestHandler.getUri returns.
     */
    public Picasso mPicasso;
    /**
     * Set through registerListener; a click on the lock icon does nothing while it is null.
     */
    public ItfAppsAdapterListener listener;

    public void registerListener(ItfAppsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Row for a single app. binData records the bound app in mCurrApp, which both click paths and
     * AppClickListener read.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public CardView cvContainer;
        public AppEntity mCurrApp;
        public ImageView imvLock;
        public ImageView imvThumbnail;
        public TextView tvName;
        public TextView tvNote;
        public View viewContainerAds;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Takes an index into apps that is already adjusted for ad slots. A null app name skips
         * all binding, so a reused holder keeps what it showed before.
         */
        public void binData(int position) {
            AlbumDebugLog.buildMessage("positin", position, "name ").append(DeviceInstalledAppsAdapter.this.apps.get(position).name).toString();
            this.mCurrApp = DeviceInstalledAppsAdapter.this.apps.get(position);
            if (this.mCurrApp.name != null) {
                AppEntity appEntity = this.mCurrApp;
                // Hidden rows are made GONE and given 0x0 layout params so they take no space;
                // shown rows get MATCH_PARENT width and WRAP_CONTENT height, the -1 and -2 values.
                if (DeviceInstalledAppsAdapter.this.mIsLockAppScreen) {
                    if (appEntity.isHideInLockList) {
                        this.cvContainer.setVisibility(View.GONE);
                        this.cvContainer.setLayoutParams(new android.view.ViewGroup.LayoutParams(0, 0));
                    } else {
                        this.cvContainer.setVisibility(View.VISIBLE);
                        this.cvContainer.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
                    }
                } else if (appEntity.isHideInAllList) {
                    this.cvContainer.setVisibility(View.GONE);
                    this.cvContainer.setLayoutParams(new android.view.ViewGroup.LayoutParams(0, 0));
                } else {
                    this.cvContainer.setVisibility(View.VISIBLE);
                    this.cvContainer.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
                }
                this.tvName.setText(this.mCurrApp.name);
                TextView textView = this.tvNote;
                Context context = DeviceInstalledAppsAdapter.this.mContext;
                AppEntity app = this.mCurrApp;
                // The note comes from the first branch that matches a package name, including the
                // call, sms and gallery entries of LockPriorityPackageApps. Only when no package
                // matches does appType 2 select system_app; any other app keeps third_party_app.
                String id = app.packageName;
                int appRes = R.string.third_party_app;
                if (id.equals("com.facebook.katana") || id.equals("com.facebook.lite") || id.equals("com.twitter.android") || id.equals("com.zing.zalo") || id.equals("com.whatsapp") || id.equals("com.skype.raider") || id.equals("com.viber.voip") || id.equals("jp.naver.line.android") || id.equals("com.snapchat.android")) {
                    appRes = R.string.msg_facebook_advance;
                } else if (id.equals(LockPriorityPackageApps.call)) {
                    appRes = R.string.msg_call_advance;
                } else if (id.equals("com.facebook.orca") || id.equals(LockPriorityPackageApps.sms) || id.equals("com.facebook.mlite")) {
                    appRes = R.string.msg_sms_advance;
                } else if (id.equals("com.google.android.gm")) {
                    appRes = R.string.msg_gmail_advance;
                } else if (id.equals("com.android.vending")) {
                    appRes = R.string.msg_chplay_advance;
                } else if (id.equals(LockPriorityPackageApps.gallery) || id.equals("com.instagram.android")) {
                    appRes = R.string.msg_photos_advance;
                } else if (id.equals("com.android.settings")) {
                    appRes = R.string.msg_settings_advance;
                } else if (app.appType == 2) {
                    appRes = R.string.system_app;
                }
                textView.setText(context.getString(appRes));
                // Icon sources in order: the entity's own drawable; then, for a package
                // Utils.isPhoneApp accepts, the icon from Utils.phoneAppEntity; otherwise an
                // asynchronous Picasso load through the adapter's request handler.
                Drawable drawable = this.mCurrApp.icon;
                if (drawable != null) {
                    setImageResource(this.imvThumbnail, drawable);
                } else {
                    AppEntity iconApp = this.mCurrApp;
                    if (Utils.isPhoneApp(iconApp.packageName)) {
                        setImageResource(this.imvThumbnail, Utils.phoneAppEntity(DeviceInstalledAppsAdapter.this.mContext.getPackageManager()).icon);
                    } else {
                        DeviceInstalledAppsAdapter.this.mPicasso.load(MyAppIconRequestHandler.getUri(iconApp.packageName)).into(this.imvThumbnail, null);
                    }
                }
                // The lock icon follows isNeedLock, and the ad container is always hidden on app
                // rows.
                this.imvLock.setImageResource(this.mCurrApp.isNeedLock ? R.drawable.ic_lock : R.drawable.ic_unlock);
                this.viewContainerAds.setVisibility(View.GONE);
            }
        }

        // The action dialog's listener: the row's app, this adapter and the dialog itself.
        public class AppClickListener implements MyClickAppActionDialog.ItfClickAppListener {
            /**
             * Field initializers run when the listener is built, so this holds the app that was
             * bound when the dialog opened, even if the holder is rebound later.
             */
            public final AppEntity appEntity = mCurrApp;
            public final DeviceInstalledAppsAdapter adapter = DeviceInstalledAppsAdapter.this;
            public final MyClickAppActionDialog newInstance;

            public AppClickListener(MyClickAppActionDialog newInstance) {
                this.newInstance = newInstance;
            }
        }

        public final void setImageResource(ImageView imageView, Drawable drawable) {
            imageView.setImageDrawable(drawable);
        }

        /**
         * Both the card binding and the lock icon binding call this, and the view id tells the two
         * apart.
         */
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cv_container) {
                String packageName = this.mCurrApp.packageName;
                boolean isLocked = this.mCurrApp.isNeedLock;
                ImageView view = this.imvLock;
                // The dialog gets the current lock flag and package name as arguments under
                // CURR_LOCK_FLAG and CURR_APP_ID, plus an AppClickListener that holds this row's
                // app.
                MyClickAppActionDialog dialog = new MyClickAppActionDialog();
                Bundle b = new Bundle();
                b.putBoolean("CURR_LOCK_FLAG", isLocked);
                b.putString("CURR_APP_ID", packageName);
                dialog.setArguments(b);
                dialog.mListener = new AppClickListener(dialog);
                // showDialogFragment needs an AppCompatActivity, so with any other context the
                // dialog is built but never shown.
                if (DeviceInstalledAppsAdapter.this.mContext instanceof AppCompatActivity) {
                    MyViewUtilsLock.showDialogFragment((AppCompatActivity) DeviceInstalledAppsAdapter.this.mContext, dialog, "ClickAppActionDialog");
                }
            } else if (id == R.id.img_lock && DeviceInstalledAppsAdapter.this.listener != null) {
                ((DeviceInstalledAppsFragment) DeviceInstalledAppsAdapter.this.listener).handleLockApps(this.mCurrApp);
            }
        }
    }

    public class GroupAppViewHolder extends RecyclerView.ViewHolder {
        public MyGroupAppInfo mCurrInfo;
        public ImageView imvClose;
        public TextView tvName;

        public GroupAppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads groupAppInfo of the app at the adjusted index. When that info and its name are
         * present, the row shows the name and id, so a group named Social with id 3 reads "Social
         * (3)", and the close icon is hidden. With no info or no name, the row keeps its previous
         * contents.
         */
        public void binData(int position) {
            AlbumDebugLog.buildMessage("positin", position, " GroupAppViewHolder name ").append(DeviceInstalledAppsAdapter.this.apps.get(position).name).toString();
            this.mCurrInfo = DeviceInstalledAppsAdapter.this.apps.get(position).groupAppInfo;
            if (this.mCurrInfo != null && this.mCurrInfo.groupName != null) {
                TextView textView = this.tvName;
                StringBuilder sb = new StringBuilder();
                sb.append(this.mCurrInfo.groupName);
                sb.append(" (");
                sb.append(this.mCurrInfo.groupId);
                sb.append(")");
                textView.setText(sb.toString());
                this.imvClose.setVisibility(View.GONE);
            }
        }

        public void onGroupItemClick() {
        }
    }

    /**
     * Unbinds a GroupAppViewHolder: it nulls the holder's name and close views, detaches
     * clickView's listener, and throws IllegalStateException when called again.
     */
    public class InstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
        public GroupAppViewHolder target;
        public View clickView;

        @Override
        public void unbind() {
            GroupAppViewHolder target = this.target;
            if (target != null) {
                this.target = null;
                target.tvName = null;
                target.imvClose = null;
                this.clickView.setOnClickListener(null);
                this.clickView = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    public interface ItfAppsAdapterListener {
    }

    /**
     * Row that holds only the frame into which onBindViewHolder places a loaded native ad.
     */
    public class NativeViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adFrame;

        public NativeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the list by reference and builds this adapter's own Picasso instance with
     * MyAppIconRequestHandler added, which binData uses for icons the app entity lacks.
     */
    public DeviceInstalledAppsAdapter(Context context, List<AppEntity> listApps, boolean isLockAppScreen) {
        this.mContext = context;
        this.apps = listApps;
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.addRequestHandler(new MyAppIconRequestHandler(context));
        this.mPicasso = builder.build();
        this.mIsLockAppScreen = isLockAppScreen;
    }

    /**
     * Worked example with LIST_AD_DELTA 15: 30 apps give 30 + 28/14 = 32 rows, with ads at 15 and
     * 30. 16 apps give 17 rows with one ad at 15. 15 apps give 15 + 13/14 = 15 rows and no ad,
     * because position 15 would come after the last app. Sizes 0 and 1 add nothing, since Java
     * integer division truncates toward zero.
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind call ever reads apps.
        if (this.apps == null) {
            return 0;
        }
        if (this.apps.size() > 0 && LIST_AD_DELTA > 0 && this.apps.size() > LIST_AD_DELTA) {
            String sizePlus = this.apps.size() / LIST_AD_DELTA + " Size plus";
        }
        String sizeText = this.apps.size() + " BookList.size";
        // Each positive multiple of LIST_AD_DELTA is an ad slot on top of the apps, none after the
        // last app.
        return this.apps.size() + (this.apps.size() - 2) / (LIST_AD_DELTA - 1);
    }

    /**
     * Position 0 is never an ad. Every other row maps to app index position -
     * position/LIST_AD_DELTA, so with 15, position 16 reads app 15 and position 31 reads app 29.
     * That app's groupAppInfo decides between a group row and a single row.
     */
    @Override
    public int getItemViewType(int position) {
        // 2: native ad slot, 1: app group, 0: single app
        return (position <= 0 || position % LIST_AD_DELTA != 0) ? this.apps.get(position - position / LIST_AD_DELTA).groupAppInfo != null ? 1 : 0 : 2;
    }

    /**
     * Any view type other than 0 or 1 gets the ad row layout, so the three layouts match the types
     * from getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            holder = new AppViewHolder(AlbumDebugLog.inflate(parent, R.layout.item_app_installed, parent, false));
        } else if (viewType == 1) {
            holder = new GroupAppViewHolder(AlbumDebugLog.inflate(parent, R.layout.item_group_app_info, parent, false));
        } else {
            holder = new NativeViewHolder(AlbumDebugLog.inflate(parent, R.layout.adlayout, parent, false));
        }
        return holder;
    }

    /**
     * Computes the same app index as getItemViewType; for example, position 16 binds app 15.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int appIdx = position;
        if (LIST_AD_DELTA != 0) {
            appIdx = position - (position / LIST_AD_DELTA);
        }
        if (holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).binData(appIdx);
        } else if (holder instanceof GroupAppViewHolder) {
            ((GroupAppViewHolder) holder).binData(appIdx);
        } else {
            // Each bind of an ad row starts a new ad request, so an ad row that scrolls back into
            // view loads another ad.
            final NativeViewHolder nativeHolder = (NativeViewHolder) holder;
            Context context = this.mContext;
            String testAdId = this.mContext.getResources().getString(R.string.nativead);
            Preconditions.checkNotNull(context, "context cannot be null");
            zzakz adapterCreator = new zzakz();
            zzvn loaderBuilder = zzve.zzcdr.zzcdt.zzb(context, testAdId, adapterCreator);
            // Runs when an ad arrives. It inflates the nativeadapps layout, fills it through
            // populateUnifiedNativeAdView and replaces the frame's contents; clearing the old
            // views first keeps a rebound holder from stacking ads.
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(DeviceInstalledAppsAdapter.this.mContext).inflate(R.layout.nativeadapps, null);
                    DeviceInstalledAppsAdapter.this.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    nativeHolder.adFrame.removeAllViews();
                    nativeHolder.adFrame.addView(adView);
                }
            };
            try {
                // A failure to register is logged, and the build goes on without that listener.
                loaderBuilder.zza(new zzaer(listener));
            } catch (RemoteException e) {
                SafeParcelWriter.c("Failed to add google native ad listener", e);
            }
            // The load, click and failure callbacks all do nothing, so a failed load leaves the
            // frame as it was.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLoaded() {
                }
            };
            try {
                loaderBuilder.zzb(new zzuc(adListener));
            } catch (RemoteException e) {
                SafeParcelWriter.c("Failed to set AdListener.", e);
            }
            AdLoader adLoader = null;
            try {
                // The loader is built from the configured builder and then sent a default
                // AdRequest.
                adLoader = new AdLoader(context, loaderBuilder.zzpd());
            } catch (RemoteException e) {
                SafeParcelWriter.b("Failed to build AdLoader.", e);
            }
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Each asset view is found in the inflated layout, filled and registered on adView before
     * setNativeAd ties the ad to these views. The media view and the call-to-action button are
     * registered but kept GONE. If reading the call-to-action text throws RemoteException, the
     * button's text is set to null.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setVisibility(View.GONE);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        zzaeh mNativeAd = (zzaeh) nativeAd;
        String callToAction = null;
        try {
            callToAction = mNativeAd.zzcwe.getCallToAction();
        } catch (RemoteException e) {
            SafeParcelWriter.b("", e);
        }
        callToActionView.setText(callToAction);
        callToActionView.setVisibility(View.GONE);
        adView.setCallToActionView(callToActionView);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        zzacj iconImage = mNativeAd.zzcvw;
        // The icon is shown stretched with FIT_XY and registered only when the ad carries an icon
        // image; otherwise its view is hidden.
        if (iconImage != null) {
            iconView.setImageDrawable(iconImage.zzcvt);
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            adView.setIconView(iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }
        adView.setNativeAd(nativeAd);
    }
}
