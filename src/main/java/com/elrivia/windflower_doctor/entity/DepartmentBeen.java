/*
 * Extends Msg with department fields; data nests further DepartmentBeen entries of the same type.
 */
package com.elrivia.windflower_doctor.entity;

import java.util.List;

public class DepartmentBeen extends Msg {
	public String department;
	public String id;
	public String dataName;
	public String job;
	public List<DepartmentBeen> data;
}
