/*
 * Describes one course video with its speaker, timing, price point and URL. The same type nests as
 * data, top, listFormat and the trailer, list and review lists, so one class models both a single
 * course and a paged course listing.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

import java.util.List;

/**
 * @ClassName: WomanVideoBean
 * @Description: 课程
 * 
 */
public class WomanVideoBean extends Msg {

	public String role;
	public String courseIntroduction;
	public String classTime;
	public String point;
	/**
	 * Starts as an empty string rather than null, unlike the other string fields.
	 */
	public String playNum = "";
	public String id;
	public String image;
	public String speakerTitle;
	public String speakerName;
	public String relationId;
	public String speakerHospital;
	public List<WomanVideoBean> trailer;
	public String title;
	public String url;
	public String pageSize;
	public String curPage;
	/**
	 * The total count is an int, while pageSize and curPage are strings.
	 */
	public int total;
	public WomanVideoBean listFormat;

	/**
	 * FREE, POINT and VIP are plain string codes "1", "2" and "3"; no field in this class is typed
	 * to them.
	 */
	public static final String FREE = "1";
	public static final String POINT = "2";
	public static final String VIP = "3";

	public WomanVideoBean data;
	public List<WomanVideoBean> list;
	public List<WomanVideoBean> review;
	public WomanVideoBean top;

}
