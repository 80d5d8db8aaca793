/*
 * Image, link, timer and version settings whose data field nests another instance; isOpen starts
 * true unless assigned.
 */
package com.elrivia.windflower_doctor.entity;

public class SplashPicBeen extends Msg {
	public SplashPicBeen data;
	public String imageUrl;
	public Boolean isOpen = true;
	public String timer;
	public String url;
	public String version;
	public String weight;
}
