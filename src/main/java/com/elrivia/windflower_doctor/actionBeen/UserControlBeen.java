/*
 * Describes one user group with its id, name and user counts. It holds both data, a single nested
 * group, and groups, a list of them, so one class parses both single-group and list responses. The
 * getters and setters read and write the public fields directly.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

import java.util.List;

/**
 * @ClassName: UserControlBeen
 * @Description: 用户分组
 * 
 */
public class UserControlBeen extends Msg {
	private static final long serialVersionUID = -5128807699995025996L;

	public String _id;
	public String groupName;

	public UserControlBeen data;

	public String numberOfUser;
	// 本月接诊患者
	public String totalNumberOfUser;

	// 本月已处理
	public String monthlyTotle;

	// 列表
	public List<UserControlBeen> groups;

	/**
	 * Exposes the underscored _id field under the plain name id, both here and in setId.
	 */
	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getNumberOfUser() {
		return numberOfUser;
	}

	/**
	 * Whatever is passed as simpleDate is stored as numberOfUser.
	 */
	public void setNumberOfUser(String simpleDate) {
		this.numberOfUser = simpleDate;
	}

	public String getTotalNumberOfUser() {
		return totalNumberOfUser;
	}

	/**
	 * Whatever is passed as msgCount is stored as totalNumberOfUser.
	 */
	public void setTotalNumberOfUser(String msgCount) {
		this.totalNumberOfUser = msgCount;
	}

	public List<UserControlBeen> getGroups() {
		return groups;
	}

	public void setGroups(List<UserControlBeen> groups) {
		this.groups = groups;
	}

}
