/*
 * A full-screen dialog that shows one app's icon and lets the user open the app or lock or unlock
 * it. onCreate reads the app id and its current lock state from the arguments. onCreateView binds
 * the views, labels the lock button from that state and loads the icon, either from
 * Utils.phoneAppEntity or through a Picasso instance that uses MyAppIconRequestHandler. onClick
 * casts mListener to the adapter's AppClickListener to reach the DeviceInstalledAppsFragment.
 * onDestroyView releases the ButterKnife binding and the Picasso instance made in onCreateView.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.squareup.picasso.Picasso;

import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.p007ui.main.locked.MyAppIconRequestHandler;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.adapter.DeviceInstalledAppsAdapter;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.adapter.DeviceInstalledAppsAdapter.AppViewHolder.AppClickListener;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.fragment.DeviceInstalledAppsFragment;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class MyClickAppActionDialog extends DialogFragment {
    public TextView btnLockUnlock;
    /**
     * Read from "CURR_LOCK_FLAG"; true means the app is locked now, so the button offers unlock.
     */
    public boolean mIsCurrLockFlag;
    /**
     * Read from "CURR_APP_ID"; it is used as a package name, both to match the listener's app and
     * to build the launch intent.
     */
    public String mCurrAppId;
    /**
     * onClick casts this to DeviceInstalledAppsAdapter.AppViewHolder.AppClickListener. When it is
     * null, open does nothing, while the lock button and root clicks still dismiss.
     */
    public ItfClickAppListener mListener;
    /**
     * A Picasso instance private to this dialog, built in onCreateView and shut down in
     * onDestroyView.
     */
    public Picasso mPicasso;
    public Unbinder unbinder;
    public ImageView imvApp;

    /**
     * The interface declares no methods, so onClick casts the listener to a concrete type before
     * acting on it.
     */
    public interface ItfClickAppListener {
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the flag stays false and the id stays null.
        if (bundle != null) {
            this.mIsCurrLockFlag = bundle.getBoolean("CURR_LOCK_FLAG");
            this.mCurrAppId = getArguments().getString("CURR_APP_ID");
        }
        // 0 is DialogFragment.STYLE_NORMAL, combined with the full-screen theme.
        setStyle(0, R.style.DialogFragmentThemeFullScreen);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.click_app_action_dialog, container, false);
        timber.log.Timber.d("bindview", new Object[0]);
        this.unbinder = ButterKnife.bind(this, v);
        Picasso.Builder builder = new Picasso.Builder(getContext());
        // The handler lets this Picasso resolve the "app-icon" URIs loaded below.
        builder.addRequestHandler(new MyAppIconRequestHandler(getContext()));
        this.mPicasso = builder.build();
        this.btnLockUnlock.setText(getString(this.mIsCurrLockFlag ? R.string.action_unlock : R.string.action_lock));
        // When Utils.isPhoneApp accepts the id, the icon comes from Utils.phoneAppEntity. Otherwise
        // Picasso loads it from an app-icon URI that carries the id.
        if (Utils.isPhoneApp(this.mCurrAppId)) {
            Drawable d = Utils.phoneAppEntity(getContext().getPackageManager()).icon;
            this.imvApp.setImageDrawable(d);
        } else {
            // The passed null is the callback, so load success or failure is not reported.
            this.mPicasso.load(Uri.fromParts("app-icon", this.mCurrAppId, null)).into(this.imvApp, null);
        }
        return v;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so this relies on each onCreateView being paired with one
        // onDestroyView.
        this.unbinder.unbind();
        this.mPicasso.shutdown();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Open launches the app. Lock asks the fragment to toggle the lock and then dismisses. A click
     * on the root view only dismisses. Any other id returns.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_open) {
            if (id == R.id.btn_unlock) {
                if (this.mListener != null) {
                    String appId = this.mCurrAppId;
                    DeviceInstalledAppsAdapter.AppViewHolder.AppClickListener clickListener = (DeviceInstalledAppsAdapter.AppViewHolder.AppClickListener) this.mListener;
                    // The fragment is called only when the listener's app matches this dialog's
                    // id, so a stale listener cannot act on a different app.
                    if (clickListener.appEntity.packageName.equals(appId)) {
                        DeviceInstalledAppsAdapter.ItfAppsAdapterListener appsAdapterListener = clickListener.adapter.listener;
                        AppEntity entity = clickListener.appEntity;
                        ((DeviceInstalledAppsFragment) appsAdapterListener).handleLockApps(entity);
                    }
                }
            } else if (id != R.id.view_root) {
                return;
            }
            // Reached for both the lock button and the root view.
            dismiss();
            return;
        }
        if (this.mListener != null) {
            String appId = this.mCurrAppId;
            DeviceInstalledAppsAdapter.AppViewHolder.AppClickListener clickListener = (DeviceInstalledAppsAdapter.AppViewHolder.AppClickListener) this.mListener;
            DeviceInstalledAppsAdapter.ItfAppsAdapterListener appsAdapterListener = clickListener.adapter.listener;
            if (appsAdapterListener != null) {
                Context fragmentContext = ((DeviceInstalledAppsFragment) appsAdapterListener).context;
                // A dial intent is used when Utils.isPhoneApp accepts the id. A package without a
                // launch activity yields null, and then nothing is started.
                Intent openIntent = Utils.isPhoneApp(appId) ? new Intent("android.intent.action.DIAL") : fragmentContext.getPackageManager().getLaunchIntentForPackage(appId);
                if (openIntent != null) {
                    // The activity is started from the fragment's context, not from the dialog's.
                    fragmentContext.startActivity(openIntent);
                }
            }
            // Closes the dialog through the listener's newInstance reference rather than through
            // this dialog's own dismiss().
            clickListener.newInstance.dismiss();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }
}
