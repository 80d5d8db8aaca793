package com.elrivia.windflower_doctor.entity;

public class BloodPressureBeen {
	/**
	 * Both fields are kept as strings exactly as received. No parsing or format check happens
	 * here.
	 */
	private String bloodPressure;
	private String createdAt;
	/**
	 * @return the bloodPressure
	 */
	public String getBloodPressure() {
		return bloodPressure;
	}
	/**
	 * @return the createdAt
	 */
	public String getCreatedAt() {
		return createdAt;
	}
	/**
	 * @param bloodPressure the bloodPressure to set
	 */
	public void setBloodPressure(String bloodPressure) {
		this.bloodPressure = bloodPressure;
	}
	/**
	 * @param createdAt the createdAt to set
	 */
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

}
