/*
 * Hosts three tool tabs in a child fragment container and switches between them. A tab click hides
 * the soft keyboard, records the clicked view as selected, and calls showFragment. showFragment
 * hides the current child and then adds or shows the child tagged with the selected view's id,
 * after which updateSelection marks the matching state icon. The selected id is saved as
 * currentTag, and onStart reopens that tab, or the calculator tab if none was restored. The
 * fragment itself is kept as one static instance.
 */
package com.elrivia.windflower_doctor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.StringUtils;

/**
 * 医生工具页
 */
public class ToolsFragment extends BaseFragment implements OnClickListener {
	// 当前选中的工具按钮id
	static int currentTag;
	private static ToolsFragment instance;
	private android.support.v4.app.FragmentTransaction ft;
	private View selected;
	private android.support.v4.app.FragmentManager fm;
	private BaseFragment currentFragment;
	private LinearLayout yuchanqiLayout;
	private LinearLayout babyWeightLayout;
	private LinearLayout calculatorLayout;
	private ImageView calculatorState;
	private ImageView yuchanqiState;
	private ImageView weightState;

	/**
	 * The arguments bundle is applied only when the shared instance is first created, and later
	 * calls return the same object unchanged.
	 */
	public static ToolsFragment getInstance(Bundle savedInstanceState) {
		if (instance == null) {
			instance = new ToolsFragment();
			instance.setArguments(savedInstanceState);
		}
		return instance;

	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	public void showFragment(BaseFragment clickFragment) {

		ft = fm.beginTransaction();

		if (currentFragment != null) {
			ft.hide(currentFragment);
		}

		// An existing child with the same tag is reused, so the passed-in fragment is used only
		// when none has been added yet; selected must be set before this call, as onClick does.
		BaseFragment fragment = (BaseFragment) fm.findFragmentByTag("" + selected.getId());
		if (fragment == null) {
			fragment = clickFragment;
		}

		if (!fragment.isAdded()) {
			ft.add(R.id.layout, fragment, "" + selected.getId());
		} else {
			ft.show(fragment);
		}

		currentFragment = fragment;
		ft.commit();

	}

	@Override
	protected void initData() {

	}
	@Override
	protected void initListeners() {
		calculatorLayout.setOnClickListener(this);
		yuchanqiLayout.setOnClickListener(this);
		babyWeightLayout.setOnClickListener(this);

	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		fm = getChildFragmentManager();

		// On re-creation every restored child fragment is removed, so onStart rebuilds the current
		// tab through showFragment.
		if (savedInstanceState != null) {
			currentTag = savedInstanceState
					.getInt("currentTag");
			ft = fm.beginTransaction();
			if (!StringUtils.isBlank("" + currentTag)) {
				if (fm.getFragments() != null
						&& fm.getFragments().size() > 0) {
					for (Fragment fragment : fm.getFragments()) {
						ft.remove(fragment);
					}
					ft.commit();
				}

			}

		}

		return inflater.inflate(R.layout.tools_activity, container, false);

	}

	@Override
	protected void findViews(View view) {
		calculatorLayout = (LinearLayout) view
				.findViewById(R.id.tv_calculator);
		yuchanqiLayout = (LinearLayout) view.findViewById(R.id.tv_yuchanqi);
		babyWeightLayout = (LinearLayout) view.findViewById(R.id.tv_babyWeight);

		calculatorState = (ImageView) view.findViewById(R.id.calculator_state);
		yuchanqiState = (ImageView) view
				.findViewById(R.id.yuchanqi_state);
		weightState = (ImageView) view
				.findViewById(R.id.weight_state);

		// currentTag is static, so it also carries the last tab into a new view of the shared
		// instance; if the id is not in this layout, findViewById gives null and onStart falls
		// back to the calculator tab.
		if (!StringUtils.isBlank("" + currentTag)) {
			selected = (LinearLayout) view.findViewById(currentTag);
		}
	}
	@Override
	protected void restoreState(Bundle savedInstanceState) {

	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// selected is non-null here once onStart has run, because onStart defaults it to the
		// calculator layout.
		outState.putInt("currentTag", selected.getId());
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onStart() {
		if (selected == null) {
			selected = calculatorLayout;
		}
		onClick(selected);
		super.onStart();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onClick(View view) {

		InputMethodManager manager = (InputMethodManager) view.getContext()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the clicked view's window token before the tab changes.
		if (manager.isActive()) {
			manager.hideSoftInputFromWindow(view.getApplicationWindowToken(),
					0);
		}
		selected = view;
		int viewId = view.getId();
		switch (viewId) {
		case R.id.tv_calculator:
			showFragment(GestationalAgeFragment
					.newInstance(new Bundle()));
			updateSelection(calculatorState);
			break;
		case R.id.tv_yuchanqi:
			showFragment(CheckDueDateFragment.getInstance(new Bundle()));
			updateSelection(yuchanqiState);
			break;
		case R.id.tv_babyWeight:
			showFragment(FetalWeightFragment.getInstance(new Bundle()));
			updateSelection(weightState);
			break;
		default:
			break;
		}

	}

	/**
	 * All three state icons are cleared before one is selected, so exactly one tab icon is marked.
	 */
	private void updateSelection(View selectedState) {
		calculatorState.setSelected(false);
		yuchanqiState.setSelected(false);
		weightState.setSelected(false);
		selectedState.setSelected(true);
	}
}
