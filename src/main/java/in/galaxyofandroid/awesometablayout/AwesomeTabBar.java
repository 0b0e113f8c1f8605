package in.galaxyofandroid.awesometablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs for a ViewPager whose adapter is an AwesomeTabBarAdapter: one tab per page,
 * with its title, colours and icon. Tapping a tab shows its page; the current page's tab is the
 * one drawn opaque.
 */
public class AwesomeTabBar extends LinearLayout {

    public AwesomeTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        AwesomeTabBarAdapter adapter = (AwesomeTabBarAdapter) viewPager.getAdapter();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(8, 16, 8, 16);
            tab.setBackgroundColor(ContextCompat.getColor(getContext(), adapter.getColorResource(i)));
            tab.setTextColor(ContextCompat.getColor(getContext(), adapter.getTextColorResource(i)));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, adapter.getIconResource(i), 0, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        markTab(viewPager.getCurrentItem());
    }

    private void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }
}
