package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

/**
 * One hospital or region level in the hospital picker.
 */
public class HospitalBeen implements Serializable {
	private static final long serialVersionUID = 1L;
	public String _id;
	public String name;

	public String getName() {
		return name;
	}
}
