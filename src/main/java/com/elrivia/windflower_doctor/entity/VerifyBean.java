/*
 * Holds verification form values such as hospital, department, job and contact details as public
 * fields, with identity equality and a compact text form.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

public class VerifyBean implements Serializable{
	private static final long serialVersionUID = -2942684981478158161L;
	public String name;
	public int sexy; //0 女 1 男
	public String hospital;
	public String hospitalId;
	public String province;
	public String city;
	public String region;
	public int depart;
	public int job;
	public String job_str;
	public String level;
	public String adept;
	public String job_verfiy_img;
	public String telephone2;
	public String email2;
	public String depart_str;
	public String verify;
	public String serviceStatus;
	@Override
	public boolean equals(Object o) {
		// Delegates to Object.equals, so two instances are equal only when they are the same
		// object, which matches the inherited hashCode.
		return super.equals(o);
	}
	@Override
	public String toString() {
		// With name null, sexy 1, hospital "H" and the rest null, "null1Hnullnullnull" becomes
		// "1H"; sexy is an int and is always printed.
		String str = name+sexy+hospital+depart_str+level+job_verfiy_img;
		return str.replace("null", "");
	}
}
