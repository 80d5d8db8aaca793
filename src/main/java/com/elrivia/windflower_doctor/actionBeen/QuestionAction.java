/*
 * Response envelope that extends Msg and carries one QuestionBeen object in data.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.QuestionBeen;

/**
 * 提问
 * 
 */
public class QuestionAction extends Msg {

	private static final long serialVersionUID = 5638335846795207096L;

	public QuestionBeen data;
}
