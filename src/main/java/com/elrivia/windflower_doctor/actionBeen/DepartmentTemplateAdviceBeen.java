/*
 * Groups advice templates by department. Each instance names a department and its code and lists
 * TemplateBeen items. The data field holds the list of such groups, so one parsed response yields
 * every department at once.
 */
package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

import java.io.Serializable;
import java.util.List;

/**
 * 科室模板
 * 
 */
public class DepartmentTemplateAdviceBeen extends Msg implements Serializable {

	private static final long serialVersionUID = 8288769945185443150L;
	public String department;
	public String departmentCode;
	public List<TemplateBeen> template;
	public List<DepartmentTemplateAdviceBeen> data;

}
