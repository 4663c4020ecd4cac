/*
 * Backs a pager with two parallel lists, the fragments and their tab titles, filled in pairs by
 * addFragment. The page count comes from the fragment list, while getItem and getPageTitle index
 * both lists by the same position. The lists stay aligned only because every successful add
 * appends to both.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SectionsPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public SectionsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        if (fragmentManager == null) {
            Intrinsics.checkParameterIsNotNull(fragmentManager, "supportFragmentManager");
            throw null;
        }
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    /**
     * A null argument is rejected before either list is touched, so a failed call never leaves the
     * two lists with different lengths.
     */
    public final void addFragment(Fragment fragment, String title) {
        if (fragment == null) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            throw null;
        }
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        }
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * A position at or beyond getCount throws IndexOutOfBoundsException from the list.
     */
    public Fragment getItem(int position) {
        Object obj = this.fragments.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mFragmentList.get(position)");
        return (Fragment) obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
