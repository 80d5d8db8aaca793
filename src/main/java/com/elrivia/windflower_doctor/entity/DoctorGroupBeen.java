/*
 * Extends Msg with one doctor group's id, name and user counts. groups nests further entries, and
 * isSelected starts as false rather than null.
 */
package com.elrivia.windflower_doctor.entity;

import java.util.List;

public class DoctorGroupBeen extends Msg {
	private static final long serialVersionUID = -7609875806488038486L;
	public String _id;
	public String groupName;
	public String numberOfUser;
	public String totalNumberOfUser;
	public List<DoctorGroupBeen> groups;
	public Boolean isSelected = false;
}
