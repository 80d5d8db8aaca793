package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * TabHost whose tabs are support fragments shown in a container view. Each tab change detaches the
 * old fragment, attaches (or adds) the new one and tells the select-change listener the tab's tag.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Told the tag (title) of the tab the user switched to.
     */
    public interface OnSelectChangeListenner {
        void onSelectChange(String title);
    }

    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabInfo lastTab;
    private OnSelectChangeListenner selectChangeListenner;

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectChangeListenner(OnSelectChangeListenner listenner) {
        this.selectChangeListenner = listenner;
    }

    /**
     * Binds the host to a fragment manager; fragments go into the view with containerId.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        LinearLayout builtRoot = ensureHierarchy(context);
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        if (builtRoot != null && getRootView().findViewById(containerId) == null) {
            // No container in the layout: put one under the tab widget.
            FrameLayout content = new FrameLayout(context);
            content.setId(containerId);
            builtRoot.addView(content, 0,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setOnTabChangedListener(this);
    }

    /**
     * Builds tabs / tabcontent when the layout has none, as a vertical LinearLayout.
     */
    private LinearLayout ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            FrameLayout tabContent = new FrameLayout(context);
            tabContent.setId(android.R.id.tabcontent);
            root.addView(tabContent, new LinearLayout.LayoutParams(0, 0, 0));

            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(TabWidget.HORIZONTAL);
            root.addView(tabWidget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            return root;
        }
        return null;
    }

    /**
     * Adds a tab whose content is a fragment of the given class, created on first selection.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
        tabSpec.setContent(new EmptyTabFactory(context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clazz, args);
        // A fragment left from a saved state is detached until its tab is chosen.
        info.fragment = fragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(info.fragment);
            ft.commitAllowingStateLoss();
        }
        tabs.add(info);
        int widgetTabs = getTabWidget().getChildCount();
        int ownChildren = getChildCount();
        super.addTab(tabSpec);
        if (getTabWidget().getChildCount() == widgetTabs && getChildCount() > ownChildren) {
            // A host that put the indicator on this view instead of the tab widget (as the test
            // host does): move it into the widget, where its clicks switch tabs.
            View indicator = getChildAt(getChildCount() - 1);
            removeView(indicator);
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            getTabWidget().addView(indicator);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction ft = switchTab(tabId, null);
        if (ft != null) {
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        if (selectChangeListenner != null) {
            selectChangeListenner.onSelectChange(tabId);
        }
    }

    private FragmentTransaction switchTab(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == null || lastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = fragmentManager.beginTransaction();
        }
        if (lastTab != null && lastTab.fragment != null) {
            ft.detach(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.attach(newTab.fragment);
        }
        lastTab = newTab;
        return ft;
    }

    /**
     * Tab content is the fragment container, so each tab's own content is an empty view.
     */
    static class EmptyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        EmptyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
