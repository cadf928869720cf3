package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.selectapptolockApp.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder type that the row binding below targets.
 */
public class MySelectAppsLockAdapter$ViewHolder extends RecyclerView.ViewHolder{
    protected MySelectAppsLockAdapter$ViewHolder() {
        super(null);
    }
}
