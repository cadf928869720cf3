/*
 * Setup page that asks for usage data access. Its arguments say whether the device supports
 * fingerprint: if it does, the submit area moves to the fingerprint step; if not, it ends setup.
 * When view creation or any resume finds access already granted, the turn-on button is disabled
 * with the enabled label, and ChinaDeviceUtilsLock.checkEnableRestartService runs for the
 * activity. Clicks on both buttons reach onClick through the generated binding class.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.grandaccess;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;
import pin.pattern.protector.locker.applock.utils.ChinaDeviceUtilsLock;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

public class AppGrandAccessFragment extends AppBaseFragment implements View.OnClickListener {


    public LinearLayout btnTurnOnUseAccess;

    public TextView btnturnontext;
    public View layoutGrandAccessContainer;
    public TextView tvTitleEnableAccess;

    public Unbinder unbinder;
    /**
     * Read from the IS_SUPPORT_FINGER_PRINT argument; it stays false when the fragment has no
     * arguments.
     */
    public boolean mIsSupportFingerprint;

    public AppGrandAccessFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // False is also used when the bundle exists but lacks the key.
            mIsSupportFingerprint = getArguments().getBoolean("IS_SUPPORT_FINGER_PRINT", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grand_access, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        if (MyApplicationModules.getInstant().checkPermissions.isEnabledUseDataAccess(context)) {
            setTurnOnButtonEnableState(false);
            ChinaDeviceUtilsLock.checkEnableRestartService(getActivity());
        }

        ApplockDataManager dataManager = MyApplicationModules.getInstant().dataManager;

        // The access container is shown only from Lollipop (API 21) up and is hidden below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutGrandAccessContainer.setVisibility(View.VISIBLE);
        } else {
            layoutGrandAccessContainer.setVisibility(View.GONE);
        }
        tvTitleEnableAccess.setSelected(true);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view rather than the fragment, matching the bind in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking again on resume updates the button after the user returns from the usage access
        // settings.
        if (MyApplicationModules.getInstant().checkPermissions.isEnabledUseDataAccess(context)) {
            setTurnOnButtonEnableState(false);
            ChinaDeviceUtilsLock.checkEnableRestartService(getActivity());
        }
    }

    /**
     * Passing true only re-enables the button; the label changes only for false.
     */
    public final void setTurnOnButtonEnableState(boolean clicable) {
        btnTurnOnUseAccess.setEnabled(clicable);
        if (!clicable) {
            btnturnontext.setText(getString(R.string.enabled));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_submit:
                // With fingerprint support the host moves to the next page; otherwise setup
                // finishes right here. Both casts need a SetupActivityApp host.
                if (mIsSupportFingerprint) {
                    ((SetupActivityApp) getActivity()).goToNextStep();
                } else {
                    ((SetupActivityApp) getActivity()).establishedAndGoToMain();
                }
                break;
            case R.id.btn_turn_on_use_access:
                MyViewUtilsLock.startUsageAccessSettings(getActivity());
                break;
        }
    }
}
