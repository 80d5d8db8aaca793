/*
 * Hosts the three question tabs and switches their list fragments inside question_list_layout
 * through the child fragment manager. Clicking the left, center or right tab records it as
 * selectedView, shows QuestionListFragment, SolvingFragment or SolvedFragment via showFragment,
 * then marks the tab selected. Only the right tab shows the search bar, whose editor and delete
 * button call SolvedFragment.search. The selected tab's view id is saved as currentTag and looked
 * up again after recreation, and onStart re-clicks the selected tab, left by default.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.MyQuestionHallActivity;
import com.elrivia.windflower_doctor.activity.WebActivity;
import com.elrivia.windflower_doctor.util.EventTracker;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.lidroid.xutils.util.LogUtils;

public class QuestionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached by getInstance; onDestroy clears it only while it still points to this fragment.
     */
    private static QuestionFragment instance;

    /**
     * Child fragment currently shown; showFragment hides it before showing the next one.
     */
    BaseFragment currentFragment;
    /**
     * View id of the selected tab, static so it outlives this instance; createContentView reads it
     * from the saved bundle and findViews uses it to find the tab again.
     */
    static int currentTag;

    private PopupWindow morePopup;
    private LinearLayout moreLayout;

    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private RelativeLayout centerLayout;
    private RelativeLayout searchLayout;

    private TextView questionHallText;
    private TextView consultationText;

    private ImageView centerRedDot;
    private ImageView rightRedDot;

    ImageView deleteSearchButton;

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    //当前选中的View
    private View selectedView;

    EditText searchInput;
    String searchKeyword;

    public static QuestionFragment getInstance(Bundle args) {
        if (instance == null) {
            instance = new QuestionFragment();
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    protected void initData() {

    }

    /**
     * Precondition: selectedView must already be the tab being shown, because its id is the
     * fragment tag; onClick sets it first. A fragment already registered under that tag, e.g. one
     * the manager restored, replaces the argument, so the existing one is shown instead of adding
     * another.
     */
    public void showFragment(BaseFragment fragment) {
        transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        BaseFragment temp = (BaseFragment) fragmentManager.findFragmentByTag(selectedView.getId() + "");
        if (temp != null) {
            fragment = temp;
        }
        // A fragment not yet in the manager is added with the tab's id as tag, while an added one
        // only needs to be unhidden.
        if (!fragment.isAdded()) {
            transaction.add(R.id.question_list_layout, fragment, selectedView.getId() + "");
        } else {
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    protected void initListeners() {
        leftLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        deleteSearchButton.setOnClickListener(this);
        questionHallText.setOnClickListener(this);
        consultationText.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // The child manager must be set here, before onStart reaches showFragment.
        fragmentManager = getChildFragmentManager();
        // After recreation, removes every child fragment the manager restored so the children are
        // rebuilt through showFragment.
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getInt("currentTag");
            transaction = fragmentManager.beginTransaction();
            if (!StringUtils.isBlank(currentTag + "")) {
                if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
                    for (Fragment fragment : fragmentManager.getFragments()) {
                        transaction.remove(fragment);
                    }
                    transaction.commit();
                }
            }
        }
        // 初始化视图组件
        return inflater.inflate(R.layout.fragment_find_people, container,
                false);
    }

    /**
     * Switches to the left tab and broadcasts REFRESH_LEFT_ACTION, one of the actions
     * QuestionListFragment's reloadReceiver is registered for.
     */
    public void showDefault(){
        onClick(leftLayout);
        getActivity().sendBroadcast(new Intent(QuestionListFragment.REFRESH_LEFT_ACTION));
    }

    @Override
    protected void findViews(View view) {
        leftLayout = (RelativeLayout) view.findViewById(R.id.left_layout);
        rightLayout = (RelativeLayout) view.findViewById(R.id.right_layout);
        centerLayout = (RelativeLayout) view.findViewById(R.id.center_layout);
        searchLayout = (RelativeLayout) view.findViewById(R.id.search_layout);
        searchInput = (EditText) view.findViewById(R.id.search_edittext);

        centerRedDot = (ImageView) view.findViewById(R.id.center_red);
        rightRedDot = (ImageView) view.findViewById(R.id.right_red);
        deleteSearchButton = (ImageView) view.findViewById(R.id.delete_search);

        questionHallText = (TextView) view.findViewById(R.id.text_question_hall);
        consultationText = (TextView) view.findViewById(R.id.turn_to_consultation);
        // Restores selectedView from the tab id in currentTag; if this yields nothing, onStart
        // falls back to the left tab.
        if (!StringUtils.isBlank(currentTag + "")) {
            selectedView = (RelativeLayout) view.findViewById(currentTag);
        }
    }

    /**
     * Clears the selected state on all three tabs before marking the given one, so only one tab
     * shows as selected.
     */
    public void selectTab(View tabView) {
        leftLayout.setSelected(false);
        centerLayout.setSelected(false);
        rightLayout.setSelected(false);

        tabView.setSelected(true);
        selectedView = tabView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Relies on selectedView being set, which onStart ensures once the fragment has started.
        outState.putInt("currentTag", selectedView.getId());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        LogUtils.e("=====================MyQueationFragment==========onStart==========");
        if (selectedView == null) {
            selectedView = leftLayout;
        }

        // Re-runs the tab's click handling on each start, which shows its fragment and reapplies
        // search-bar visibility and tab selection.
        onClick(selectedView);
        super.onStart();

    }
    

    @Override
    public void onDestroyView() {
    	// Cleared with the view because it refers to a view of the old layout; findViews sets it
    	// again from currentTag.
    	selectedView = null;
    	super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        // Every click first hides the soft keyboard if the input method manager reports itself
        // active.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 判断是否显示
        if (inputMethodManager.isActive()) {
            // 关闭软键盘
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }

        switch (view.getId()) {

            case R.id.left_layout:
                selectedView = view;
                searchLayout.setVisibility(View.GONE);
                // The application-wide retryCount gets 1, 2 or 3 for the left, center and right
                // tabs.
                SystemApplication.getInstance().retryCount = 1;
                EventTracker.onEvent(getActivity(), "questionToSovle");
                showFragment(QuestionListFragment.getInstance(new Bundle()));
                selectTab(view);
                break;
            case R.id.center_layout:
                selectedView = view;
                searchLayout.setVisibility(View.GONE);
                SystemApplication.getInstance().retryCount = 2;
                EventTracker.onEvent(getActivity(), "questionSovling");
                showFragment(SolvingFragment.getInstance(new Bundle()));
                selectTab(view);
                break;

            case R.id.right_layout:
                selectedView = view;
                SystemApplication.getInstance().retryCount = 3;
                // Only the right tab shows the search bar, since search is a method of
                // SolvedFragment.
                searchLayout.setVisibility(View.VISIBLE);
                EventTracker.onEvent(getActivity(), "questionSovled");
                showFragment(SolvedFragment.getInstance(new Bundle()));
                selectTab(view);
                break;
            // Casts currentFragment to SolvedFragment, so the right tab must be current; reloads
            // with an empty keyword, then hides the delete button and empties the input.
            case R.id.delete_search:
                ((SolvedFragment) currentFragment).search("");
                //隐藏删除按钮
                deleteSearchButton.setVisibility(View.GONE);
                //清除内容
                searchInput.setText("");
                break;
            case R.id.more_noty:
                morePopup.dismiss();
                break;
            // 问题大厅
            case R.id.text_question_hall:
                EventTracker.onEvent(getActivity(), "questionHall");
                startActivity(new Intent(context, MyQuestionHallActivity.class));
                break;
            // 转诊会诊
            case R.id.turn_to_consultation:
                EventTracker.onEvent(getActivity(), "questionZhuan");
                // Opens the referral page in WebActivity, passing its title and address as extras.
                Intent web = new Intent(getActivity(), WebActivity.class);
                web.putExtra("title", getActivity().getResources().getString(R.string.turn_to_consultation));
                web.putExtra("url", "http://service.obgy.cn/zz/page/zhuanzhen.do");
                startActivity(web);
                break;
            default:
                break;

        }
    }

}
