/*
 * Response envelope that extends Msg, is marked Serializable and carries one VerifyBean object in
 * data.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.VerifyBean;

import java.io.Serializable;

public class VerifyAction extends Msg implements Serializable {
	private static final long serialVersionUID = 6557158380211216241L;
	
	/**
	 * 验证数据
	 */
	public VerifyBean data;
}
