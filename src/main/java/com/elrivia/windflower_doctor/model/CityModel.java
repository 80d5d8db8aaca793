package com.elrivia.windflower_doctor.model;

import java.util.List;

/**
 * A city read from province_data.xml; the district list stays empty (the file has no districts).
 */
public class CityModel {
	private String name;
	private List<Object> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDistrictList(List<Object> districtList) {
		this.districtList = districtList;
	}
}
