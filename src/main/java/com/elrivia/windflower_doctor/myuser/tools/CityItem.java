package com.elrivia.windflower_doctor.myuser.tools;

/**
 * One city of the city list: its name and the letter it is sorted under.
 */
public class CityItem {

	private String name;
	private String sortLetter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
