/*
 * Extends Msg with a list of HospitalBeen entries, held in results rather than data.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.HospitalBeen;
import com.elrivia.windflower_doctor.entity.Msg;

import java.util.List;

public class HospitalAction extends Msg {
	public List<HospitalBeen> results;
}
