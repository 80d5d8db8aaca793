/*
 * Holds one question record, and through its questions and classifications lists of the same type,
 * whole groups of them, as public fields read and written directly. The one piece of behaviour is
 * getName, which picks a display name from several optional name fields.
 */
package com.elrivia.windflower_doctor.entity;

import com.elrivia.windflower_doctor.util.StringUtils;

import java.util.List;

public class QuestionBeen extends Msg {
	private static final long serialVersionUID = 9124135455133412440L;
	public String _id;
	public String age;
	public String classification;
	public List<QuestionBeen> classifications;
	public String content;
	public String createTime;
	public String deadline;

	public String gnantNum;
	public String id; //问题Id
	public String[] images;
	public String imgUrl;

	public int index;
	public boolean isAnswer;//表示回答的状态
	public String name;
	public boolean needToReply;//表示是否需要回复
	public String nick;
	public String notReply;
	public int numberOfNewQuestion;//表示问题的数量
	public String numberOfReply;
	public int numberOfUnansweredQuestion;//表示未回答问题
	public String payType;
	public String prePeriod;
	public String pregnantNum;
	public String questionId;
	public List<QuestionBeen> questions;
	public String remark;
	public String reply;
	public String resolved;
	public int restOfTime;
	public String source;
	public String text;//回复

	public int timeCurrentLimit;//每日时间限制
	public int timeLimit;
	public int timeState;//时间状态
	public String title;
	public String trueName;
	public String userId;

	/**获取病号的名字
	 */
	public String getName() {
		// The checks run in fixed priority order: remark, then trueName, name and nick, and the
		// first one not blank by StringUtils.isBlank wins. When all are blank the result is the
		// prefix plus the last six characters of id, so "q0012345678" gives "用户345678".
		if (!StringUtils.isBlank(remark))
			return remark;
		else if (!StringUtils.isBlank(trueName)) {
			return trueName;
		} else if (!StringUtils.isBlank(name))
			return name;
		else if (!StringUtils.isBlank(nick))
			return nick;
		else
			return "用户" + id.subSequence(id.length() - 6, id.length());
	}


}
