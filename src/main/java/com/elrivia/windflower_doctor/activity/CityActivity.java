/*
 * Shows a searchable city list sorted by letter and returns the chosen city name to the caller.
 * initViews runs CityDbHelper's open and close, reads every row of T_City from the database file,
 * sorts the result with CityItemComparator and shows it through ContactAdapter. Typing in
 * filterEdit re-filters that list, and the SideBar scrolls to the first city under a touched
 * letter. Tapping a row sets RESULT_OK with the city name under "result" and finishes.
 */
package com.elrivia.windflower_doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.adapter.ContactAdapter;
import com.elrivia.windflower_doctor.myuser.tools.CityDbHelper;
import com.elrivia.windflower_doctor.myuser.tools.CityItem;
import com.elrivia.windflower_doctor.myuser.tools.CityItemComparator;
import com.elrivia.windflower_doctor.myuser.tools.ClearEditText;
import com.elrivia.windflower_doctor.myuser.tools.PinyinConverter;
import com.elrivia.windflower_doctor.myuser.tools.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends Activity rather than BaseActivity, so it has no AppManager registration, no analytics
 * calls and no custom transition animations.
 */
public class CityActivity extends Activity {

	private TextView              titleTextView;      // 标题
	private ImageView             backButton;         // title里关闭按钮
	private PinyinConverter       characterParser;
	private List<CityItem>        sourceCities;
	private CityItemComparator    pinyinComparator;
	private ClearEditText         filterEdit;
	ListView			          cityListView;
	ContactAdapter		          cityAdapter;
	private SideBar			      sideBar;
	private TextView			  dialogText;
	private SQLiteDatabase        database;
	/**
	 * After initViews this is the same list object as sourceCities, so sorting one sorts the
	 * other.
	 */
	private ArrayList<CityItem>    allCities;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		titleTextView = (TextView) findViewById(R.id.textView);
		titleTextView.setText("所在城市");
		backButton = (ImageView) findViewById(R.id.back_btn);
		initViews();
	}

    private void initViews() {

        //实例化漢字轉拼音類
        characterParser = PinyinConverter.getInstance();
		pinyinComparator  = new CityItemComparator();
        sideBar 		  = (SideBar) findViewById(R.id.sidrbar);
		dialogText		  = (TextView)findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = cityAdapter.getPositionForSection(s.charAt(0));
				// -1 means no city starts with that letter, and the list is left where it is.
				if(position != -1){
					cityListView.setSelection(position);
				}
				
			}
		});

        cityListView   = (ListView) findViewById(R.id.country_lvcountry);
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent();
				//把返回数据存入Intent
				intent.putExtra("result", ((TextView) view.findViewById(R.id.title)).getText().toString().trim());
				//设置返回数据
				CityActivity.this.setResult(RESULT_OK, intent);
				//关闭Activity
				CityActivity.this.finish();
			}
		});

		// 城市数据库操作实例，数据库文件为"china_city_name.db"
		CityDbHelper dbHelper = new CityDbHelper(CityActivity.this);

		// open and close on the helper run before the file at CityDbHelper.DB_PATH is opened
		// directly below.
		dbHelper.open();
		dbHelper.close();

		// The database stays open only for queryCities and is closed right after, so later
		// filtering works on the in-memory list.
		database = SQLiteDatabase.openOrCreateDatabase(CityDbHelper.DB_PATH + "/china_city_name.db", null);
		// 用于存储数据库中查询得到的所有城市（保存城市名与城市名首字母两项）。
		allCities = queryCities();
		database.close();

		sourceCities = allCities;
		 // 根据a-z进行排序源数据
		Collections.sort(sourceCities, pinyinComparator);
		cityAdapter = new ContactAdapter(this, sourceCities);
		cityListView.setAdapter(cityAdapter);

		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		filterEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//根据输入框输入值的改变来过滤搜索
				filterCities(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }


	/**
	 根据城市名或拼音首字母过滤城市列表
	 **/
	final void filterCities(String string) {

		List<CityItem> cities = new ArrayList<>();
		//为空用原来的集合数据
		if(TextUtils.isEmpty(string)) {
			// An empty query hands the full source list itself to the adapter, and the sort below
			// reorders it in place.
			cities = sourceCities;
		} else {
			cities.clear();
			//不为空就循环去找出包含的
			for (CityItem ct : sourceCities) {
				String name  = ct.getName();
					// A city matches when the query is anywhere in its name, or when its spelling
					// from PinyinConverter starts with the query. A query that is a middle part of
					// the name still matches.
					if (name.indexOf(string.toString()) != -1 || characterParser.getSpelling(name).startsWith(string.toString())) {
						cities.add(ct);
					}
			}
		}
		// 根据a-z进行排序
		Collections.sort(cities, pinyinComparator);
		// The adapter is given the new list. The unfiltered list stays in sourceCities for the
		// next keystroke.
		cityAdapter.setContacts(cities);
	}

	// 根据查询语句从数据库中取出相关城市。
	private  ArrayList<CityItem> queryCities(){
		ArrayList<CityItem> mCityNames = new ArrayList<CityItem>();
		// Rows come back ordered by NameSort, and initViews sorts them again with
		// CityItemComparator.
		Cursor cursor = database.rawQuery("SELECT * FROM T_City ORDER BY NameSort",null);

		//遍历每条rawQuery结果记录
		for (int i = 0; i < cursor.getCount(); i++) {
			//游标移到下一条记录
			cursor.moveToPosition(i);
			//获得城市名称
			CityItem cityItem = new CityItem();
			cityItem.setName(cursor.getString(cursor.getColumnIndex("CityName")));
			cityItem.setSortLetter(cursor.getString(cursor.getColumnIndex("NameSort")));
	
			//将当前城市加入都city list中
			mCityNames.add(cityItem);
		}
		cursor.close();
		return mCityNames;
	}


}
