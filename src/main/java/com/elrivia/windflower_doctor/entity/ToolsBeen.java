/*
 * Name and content pair whose data list nests more ToolsBeen objects of the same shape.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;
import java.util.List;

public class ToolsBeen extends Msg implements Serializable {
	private static final long serialVersionUID = -6405960110359062741L;
	public String name;
	public String content;
	public List<ToolsBeen> data;
}
