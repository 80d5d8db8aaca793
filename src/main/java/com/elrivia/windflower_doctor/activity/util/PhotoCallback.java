package com.elrivia.windflower_doctor.activity.util;

public interface PhotoCallback{
	/**
	 * 照片上传完毕
	 * @param savedImagePath 上传后照片的url
	 */
	public void onPhotoReady(String savedImagePath);
}
