package com.elrivia.windflower_doctor.actionBeen;

import com.elrivia.windflower_doctor.entity.Msg;

/**
 * uuid实体类
 * 
 * 
 */
public class UUIDBean extends Msg {

	/** uuid标识 */
	public String data;
}
