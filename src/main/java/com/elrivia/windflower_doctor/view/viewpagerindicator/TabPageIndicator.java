/*
 * setViewPager registers this view as the pager's page-change listener and builds one TextView tab
 * per page from the adapter's titles. A tap on a tab sets the pager's item, and the pager then
 * calls onPageSelected. That recolours the tabs through setCurrentItem and scrolls the chosen tab
 * to the centre. All three pager callbacks are passed on to the listener given to
 * setOnPageChangeListener. setViewPager must come before notifyDataSetChanged, which reads the
 * pager's adapter.
 */
package com.elrivia.windflower_doctor.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager. Tapping a tab shows its page; turning the
 * page marks its tab and scrolls it into view. Page changes are passed on to the listener set.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Text colours of the selected tab and the other tabs.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#FF6D8C");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Last index given to setCurrentItem; getCurrentItem returns it even when it matched no tab.
     */
    private int selectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Setting the same pager again does nothing, so this view is not added twice as its
        // listener.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            // Unhooks from the old pager so it stops updating these tabs.
            viewPager.removeOnPageChangeListener(this);
        }
        if (pager.getAdapter() == null) {
            // An adapter is required because the tabs are built from its titles; the check comes
            // before the new pager is stored or hooked.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs from the pager's page titles. */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so this must be called again after the adapter's pages or
        // titles change.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title gives an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(15);
            // A final copy of the loop index for the click listener to capture.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // After rebuilding, marks the tab of the pager's current page.
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        // Every tab is recoloured; an index outside the tabs leaves none selected and causes no
        // scroll.
        selectedIndex = item;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == item;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (item >= 0 && item < tabLayout.getChildCount()) {
            final View tab = tabLayout.getChildAt(item);
            // Posted so the scroll runs later, giving freshly added tabs a chance to be laid out
            // and report their positions.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: a tab with left 300 and width 100 in a 400 px wide view
                    // scrolls to 300 - 150 = 150.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    public int getCurrentItem() {
        return selectedIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab state updates before the listener hears of the page.
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
