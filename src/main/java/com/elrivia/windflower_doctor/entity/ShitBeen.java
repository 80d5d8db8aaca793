/*
 * Two-field bean pairing a creation time string with a purge flag, which stays false until
 * setPurge changes it.
 */
package com.elrivia.windflower_doctor.entity;

public class ShitBeen {
	private String createdAt;
	private boolean purge;
	public String getCreatedAt() {
		return createdAt;
	}
	public boolean isPurge() {
		return purge;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public void setPurge(boolean purge) {
		this.purge = purge;
	}
}
