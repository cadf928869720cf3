/*
 * Serves pager pages straight from the given list. Page position i is mFragments.get(i), and the
 * page count is the list size.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragmentApp;

/**
 * Pages of the password setup, in list order: pattern, then passcode.
 */
public class MySetupPasswordPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<BaseSetupPasswordFragmentApp> mFragments;

    public MySetupPasswordPagerAdapter(FragmentManager fm, ArrayList<BaseSetupPasswordFragmentApp> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie in 0 to size-1, or ArrayList.get throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
