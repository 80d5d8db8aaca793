/*
 * Plain bean for one record entry, holding a creation time and several measurement values, every
 * one kept as a String exactly as received. Private fields are reached through getters and
 * setters, and nothing here parses or checks the values.
 */
package com.elrivia.windflower_doctor.entity;

public class RecordBeen {
	private String bellyLength;
	private String createdAt;
	private String exerciseTime;
	private String fetalMovement;
	/**
	 * Unlike the other fields, this one starts with a capital letter. setSleepTime can assign it
	 * without this. because its parameter differs in case, so renaming the field means updating
	 * both accessors.
	 */
	private String SleepTime;
	private String temperature;
	private String weight;
	private String _id;
	public String getBellyLength() {
		return bellyLength;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public String getExerciseTime() {
		return exerciseTime;
	}
	public String getFetalMovement() {
		return fetalMovement;
	}
	public String getSleepTime() {
		return SleepTime;
	}
	public String getTemperature() {
		return temperature;
	}
	public String getWeight() {
		return weight;
	}
	public String get_id() {
		return _id;
	}
	public void setBellyLength(String bellyLength) {
		this.bellyLength = bellyLength;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public void setExerciseTime(String exerciseTime) {
		this.exerciseTime = exerciseTime;
	}
	public void setFetalMovement(String fetalMovement) {
		this.fetalMovement = fetalMovement;
	}
	public void setSleepTime(String sleepTime) {
		SleepTime = sleepTime;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
}
