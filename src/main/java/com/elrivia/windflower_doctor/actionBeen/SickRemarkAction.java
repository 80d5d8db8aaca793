/*
 * Response envelope that extends Msg and carries one SickRemarkBeen object, the user remark
 * record, in its data field.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.SickRemarkBeen;

/**
 * @ClassName: SickRemarkAction
 * @Description: 用户备注
 * 
 */
public class SickRemarkAction extends Msg {

	private static final long serialVersionUID = -8622962921020572663L;

	public SickRemarkBeen data;
}
