/*
 * Response envelope that extends Msg and carries one DoctorGroupBeen object in its data field.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.DoctorGroupBeen;
import com.elrivia.windflower_doctor.entity.Msg;

/**
 * 医生团队
 * 
 */
public class DoctorGroupAction extends Msg {
	private static final long serialVersionUID = -8811497719980323272L;
	public DoctorGroupBeen data;
	
	
}
