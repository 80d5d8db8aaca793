/*
 * Extends Msg with one SickerBean payload held in data.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

public class SickerAction extends Msg {

	private static final long serialVersionUID = 7432902685569186312L;
	public SickerBean data;
}
