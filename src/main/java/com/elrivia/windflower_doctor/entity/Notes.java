/*
 * Holds one daily health record as private fields with getters and setters. A table-name constant
 * and field-name constants sit alongside them. Each constant's string matches a private field's
 * name exactly, including the capital S in SleepTime. toString prints every field declared here.
 * All fields start null, including the boxed Integer purge and Long createdAt.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

public class Notes extends Msg implements Serializable {

	/**
	 * Each FIELD_ constant and PURGE spell a private field's name exactly, case included, so they
	 * must be kept in step when a field is renamed.
	 */
	public static final String TASK_TABLE_NAME = "notes";

	private static final long serialVersionUID = 6243075155412755854L;
	public static final String FIELD_WEIGHT = "weight";
	public static final String FIELD_TEMPERATURE = "temperature";
	public static final String FIELD_FETALMOVE = "fetalMovement";
	/**
	 * Keeps the capital S of the SleepTime field.
	 */
	public static final String FIELD_SLEEP = "SleepTime";
	public static final String FIELD_EXERCISE = "exerciseTime";
	public static final String FIELD_BELLY = "bellyLength";
	/**
	 * Lacks the FIELD_ prefix but still names the purge field.
	 */
	public static final String PURGE = "purge";
	public static final String FIELD_DAYS = "days";
	public static final String FIELD_BLOODPRESSURE = "bloodPressure";
	public static final String FIELD_UUID = "uuid";
	private String uuid;
	private String userid;
	
	private String days;
	private String weight;
	private String temperature;
	private String bellyLength;
	private String bloodPressure;
	/**
	 * Integer and Long (createdAt) are the only non-text fields. Both are boxed, so they stay null
	 * until set.
	 */
	private Integer purge;
	private String SleepTime;
	private String exerciseTime;
	private String fetalMovement;
	private String symptom;
	private Long createdAt;
	private String status;

	public Notes copyValues(Notes o) {
		return this;
	}

	public String getBellyLength() {
		return bellyLength;
	}

	public String getBloodPressure() {
		return bloodPressure;
	}

	/**
	 * Returns a boxed Long that is null until set, so unboxing it into a long throws
	 * NullPointerException.
	 */
	public Long getCreatedAt() {
		return createdAt;
	}

	public String getDays() {
		return days;
	}

	public String getExerciseTime() {
		return exerciseTime;
	}

	public String getFetalMovement() {
		return fetalMovement;
	}

	/**
	 * Same null rule as getCreatedAt: unboxing an unset purge into an int throws
	 * NullPointerException.
	 */
	public Integer getPurge() {
		return purge;
	}

	public String getSleepTime() {
		return SleepTime;
	}

	public String getStatus() {
		return status;
	}

	public String getSymptom() {
		return symptom;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getUserid() {
		return userid;
	}

	public String getUuid() {
		return uuid;
	}

	public String getWeight() {
		return weight;
	}

	public void setBellyLength(String bellyLength) {
		this.bellyLength = bellyLength;
	}

	public void setBloodPressure(String bloodPressure) {
		this.bloodPressure = bloodPressure;
	}

	public void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public void setExerciseTime(String exerciseTime) {
		this.exerciseTime = exerciseTime;
	}

	public void setFetalMovement(String fetalMovement) {
		this.fetalMovement = fetalMovement;
	}

	public void setPurge(Integer purge) {
		this.purge = purge;
	}

	/**
	 * The field SleepTime differs from the parameter sleepTime only by case, so the plain
	 * assignment reaches the field without this.
	 */
	public void setSleepTime(String sleepTime) {
		SleepTime = sleepTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		// Includes each of the fourteen fields declared here but none inherited from Msg; null
		// values print as the text null.
		return "Notes [uuid=" + uuid + ", userid=" + userid + ", days=" + days
				+ ", weight=" + weight + ", temperature=" + temperature
				+ ", bellyLength=" + bellyLength + ", bloodPressure="
				+ bloodPressure + ", purge=" + purge + ", SleepTime="
				+ SleepTime + ", exerciseTime=" + exerciseTime
				+ ", fetalMovement=" + fetalMovement + ", symptom=" + symptom
				+ ", createdAt=" + createdAt + ", status=" + status + "]";
	}

}
