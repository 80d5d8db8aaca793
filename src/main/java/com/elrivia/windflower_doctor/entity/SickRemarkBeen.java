/*
 * One remark entry with text, images, author and time; conditions nests more entries of the same
 * type, with total kept as a String.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;
import java.util.List;

public class SickRemarkBeen extends Msg implements Serializable {

	private static final long serialVersionUID = -1801242872523796522L;
	public String id;
	public String text;
	public String total;
	public List<SickRemarkBeen> conditions;
	public String[] images;
	public String username;
	public String createTime;

}
