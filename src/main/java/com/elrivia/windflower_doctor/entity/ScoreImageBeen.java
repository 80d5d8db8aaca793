/*
 * One image entry with link, image, title and description text, all held as public String fields.
 */
package com.elrivia.windflower_doctor.entity;

import java.io.Serializable;

public class ScoreImageBeen extends Msg implements Serializable {
	private static final long serialVersionUID = -5936620684437510013L;
	public String id;
	public String url;
	public String image;
	public String title;
	public String showType;//0 全部包含 1 不包含图片 2 不包含文字 3 不包含标题
	public String describe;

}
