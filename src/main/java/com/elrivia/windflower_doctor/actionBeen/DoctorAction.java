/*
 * Response envelope that extends Msg and carries one DoctorBeen in data; AboutUsActivity names
 * this class as the parse target for its update check.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.entity.Msg;

/**
 * 医生
 * 
 */
public class DoctorAction extends Msg {

	private static final long serialVersionUID = 5422565244189553583L;

	/**
	 * 医生信息数据
	 */
	public DoctorBeen data;
}
