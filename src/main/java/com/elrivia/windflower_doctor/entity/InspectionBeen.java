package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

/**
 * One inspection report of a patient: time in ms (as text), photo URL and a title the list shows.
 */
public class InspectionBeen implements Serializable {
	private static final long serialVersionUID = 1L;
	private String createdAt;
	private String photos;
	private String title;

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public String getTitle() {
		return title;
	}
}
