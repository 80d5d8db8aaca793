/*
 * Tree of named entries: data holds the top-level nodes and sonList holds child nodes of the same
 * type, each with name, city and code strings and a level.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;
import java.util.List;

public class VerifyHospitalBeen extends Msg implements Serializable{
	private static final long serialVersionUID = 7358908161927697503L;
	public String cityName;
	public String cityCode;
	public String parentCode;
	public String level;
	public List<VerifyHospitalBeen> data;
	public String code;
	public List<VerifyHospitalBeen> sonList;
	public String name;

}
