/*
 * Public-field holder extending Msg that serves both as one dialogue entry and as its container.
 * sessionLogs, images and results are lists of DialogueBeen itself, so nested levels share one
 * class.
 */
package com.elrivia.windflower_doctor.entity;

import java.util.List;

public class DialogueBeen extends Msg {
	private static final long serialVersionUID = 3747244534986221052L;
	public String autoRefundTime;
	public String reason;
	public String role;
	public String smallImage;
	public String orderStatus;
	public String size;
	public String event;
	public String questionId;
	public String accountId;
	public List<DialogueBeen> sessionLogs;
	public String doctor;
	public String age;
	public String audio;
	public String imgUrl;
	public String questionUpId;
	public String text;
	public List<DialogueBeen> images;
	public String applyTime;
	public String leftCount;
	public List<DialogueBeen> results;
	public boolean hasHistory;
	public String nick;
	public String cost;
	public String image;
	public String createTime;
	/**
	 * Boxed Boolean, so it can stay null, unlike the primitive boolean flags here, which default
	 * to false.
	 */
	public Boolean isOpened;
	public boolean isDoctor;
	public boolean isFirst;
	public int status;
}
