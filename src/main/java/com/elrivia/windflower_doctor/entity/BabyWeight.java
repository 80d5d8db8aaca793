/*
 * Plain data holder pairing a double week with a set of further public double fields, with no
 * behavior.
 */
package com.elrivia.windflower_doctor.entity;

/**
 * 百分比
 */
public class BabyWeight {
	public double week;//周数
	public double p3;
	public double p;
	public double p10;
	public double p25;
	public double p50;
	public double p75;
	public double p90;
	public double p97;
}
