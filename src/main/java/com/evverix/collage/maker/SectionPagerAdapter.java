/*
 * Supplies the pages of a fragment pager: a single page that is always a new ImagePickerFragment,
 * titled by its position.
 */
package com.evverix.collage.maker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SectionPagerAdapter extends FragmentPagerAdapter {
    public SectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        // Position is ignored; FragmentPagerAdapter calls this only when the FragmentManager holds
        // no fragment for that page yet.
        return new ImagePickerFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        String res;

        switch (position) {
            case 0:
                res = "Gallery";
                break;

            case 1:
                res = "Facebook";
                break;

            case 2:
                res = "Search";
                break;

            case 3:
                res = "Plugins";
                break;

            default:
                // Positions past 3 get a one-based label, so position 4 gives "Section 5".
                res = "Section " + (position + 1);
        }

        return res;
    }
}
