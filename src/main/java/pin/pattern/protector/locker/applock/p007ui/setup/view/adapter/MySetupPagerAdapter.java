/*
 * Feeds the setup pager one page per fragment in the given list, in list order. getCount is the
 * list size, and getItem returns the fragment at that index.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;

public class MySetupPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<AppBaseFragment> fragments;

    public MySetupPagerAdapter(FragmentManager fm, ArrayList<AppBaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so later changes to it change what the adapter reports.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
