/*
 * Carries score data in one type used at several levels: the data field and recordList hold more
 * ScoreBeen objects, next to lists of image and rule entries.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreBeen extends Msg implements Serializable{
	private static final long serialVersionUID = 2178282639165837684L;
	public ScoreBeen data;
	public String id;
	public String content;
	public String create_time;
	public String point;
	public String surplus;
	public boolean isSign;
	public List<ScoreBeen> recordList;
	public List<ScoreImageBeen> imageList;
	public List<PointRuleBeen> ruleList;
}
