/*
 * Response envelope that extends Msg and carries one DialogueBeen object in its data field.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.entity.Msg;

/**
 * 对话
 * 
 */
public class DialogueAction extends Msg {

	private static final long serialVersionUID = 5501429508982095045L;

	/**
	 * 对话数据
	 */
	public DialogueBeen data;
}
