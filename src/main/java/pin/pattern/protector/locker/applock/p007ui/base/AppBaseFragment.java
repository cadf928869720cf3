/*
 * Base fragment that keeps the Context from onAttach and sends its activity launches through the
 * host activity. getDataManager2 casts that stored context to BaseActivityApp, so it works only
 * after onAttach and only inside such a host. startActivity does nothing when the fragment is
 * detached or its host is another kind of activity, so the intent is dropped silently.
 */
package pin.pattern.protector.locker.applock.p007ui.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;

public class AppBaseFragment extends Fragment implements AppBaseMvpView {
    private final String TAG = getClass().getSimpleName();
    public Context context;

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    public ApplockDataManager getDataManager2() {
        return ((BaseActivityApp) context).getDataManager();
    }

    public void onRefresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void startActivity(Intent intent) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivityApp) {
            BaseActivityApp baseActivity = (BaseActivityApp) activity;
            baseActivity.startActivity(intent);
        }
    }

    public boolean handleBackPressed() {
        return false;
    }
}
