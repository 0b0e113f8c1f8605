/*
 * Abstract fragment pager adapter: subclasses give the tab count and, for each position, its
 * fragment, page title, and color, text color and icon resource IDs. The FragmentManager goes
 * straight to the superclass.
 */
package in.galaxyofandroid.awesometablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

abstract public class AwesomeTabBarAdapter extends FragmentPagerAdapter {
    public AwesomeTabBarAdapter(FragmentManager fm) {
        super(fm);
    }

    abstract public Fragment getItem(int position);

    abstract public int getCount();

    abstract public CharSequence getPageTitle(int position);

    abstract public int getColorResource(int position);

    abstract public int getTextColorResource(int position);

    abstract public int getIconResource(int position);
}
