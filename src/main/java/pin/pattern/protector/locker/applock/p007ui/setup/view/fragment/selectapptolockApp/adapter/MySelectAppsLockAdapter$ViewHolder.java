/*
 * A RecyclerView view holder that adds nothing and passes its item view straight to the base
 * class.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.selectapptolockApp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MySelectAppsLockAdapter$ViewHolder extends RecyclerView.ViewHolder{
    /**
     * Protected, so only subclasses or code in this package can create holders.
     */
    protected MySelectAppsLockAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
