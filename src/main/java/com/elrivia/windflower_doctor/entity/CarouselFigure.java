package com.elrivia.windflower_doctor.entity;

/**
 * All fields are strings, including times and order. Nothing here parses them.
 */
public class CarouselFigure extends WomanHosptailBeen {
	public String image;//			图片地址
	public String expirationTime;//失效时间
	public String order;//			排序依据
	public String status;//			状态
	public String describe;//		描述
	public String effectiveTime;//	生效时间
}
