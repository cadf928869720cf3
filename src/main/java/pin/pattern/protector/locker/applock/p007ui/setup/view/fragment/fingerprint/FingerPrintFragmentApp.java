/*
 * Setup page that offers fingerprint unlock. onCreateView checks device support once and sets the
 * note, the enable button and the second button's label to match. The generated binding class
 * attaches the click handlers. Each time the page resumes while visible and fingerprint is ready
 * for use, it ends setup through the host SetupActivityApp. This covers the user coming back from
 * the settings that the enable button opens.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;

import pinandpattern.protector.locker.applock.R;

public class FingerPrintFragmentApp extends AppBaseFragment {


    /**
     * Assigned by ButterKnife.bind in onCreateView and cleared by mUnbinder.unbind.
     */
    public Button btnEnable;
    public Button btnNotNow;
    public TextView tvNote;
    public Unbinder mUnbinder;

    public FingerPrintFragmentApp() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_finger_print, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        // Any status other than NOT_SUPPORT counts as supported, including statuses where
        // fingerprint is not yet ready for use.
        boolean isSupportFingerPrint = MyThemeAndroidUtils.myFingerPrintStatus(getContext()) != MyFingerPrintStatus.NOT_SUPPORT;
        tvNote.setText(isSupportFingerPrint ? R.string.msg_unlock_with_fringerprint : R.string.your_device_not_support_finger_print);
        // On unsupported devices the enable button is disabled and dimmed to half opacity, and the
        // other button reads OK instead of Not now.
        btnEnable.setEnabled(isSupportFingerPrint);
        btnEnable.setAlpha(isSupportFingerPrint ? 1f : 0.5f);
        btnNotNow.setText(isSupportFingerPrint ? R.string.action_not_now : R.string.action_ok);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second unbind throws IllegalStateException, so this must run exactly once per bind.
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume while this page is the one shown, so coming back to this page
        // with fingerprint ready ends setup straight away. The cast requires a SetupActivityApp host.
        if (getUserVisibleHint() && MyThemeAndroidUtils.myFingerPrintStatus(getActivity()) == MyFingerPrintStatus.READY_FOR_USE) {
            ((SetupActivityApp) getActivity()).establishedAndGoToMain();
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
