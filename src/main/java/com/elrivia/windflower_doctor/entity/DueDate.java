/*
 * Plain holder of three public int fields with no behavior.
 */
package com.elrivia.windflower_doctor.entity;

public class DueDate {
	public int week;
	public int BPD;
	public int FL;
}
