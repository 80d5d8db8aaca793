/*
 * Plain holder for one province name and the city list that the setters assign.
 */
package com.elrivia.windflower_doctor.model;

import java.util.List;

/**
 * A province read from province_data.xml with its cities.
 */
public class ProvinceModel {
	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This can be null until setCityList is called.
	 */
	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
