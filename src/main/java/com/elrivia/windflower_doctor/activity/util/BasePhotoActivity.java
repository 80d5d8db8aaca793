/*
 * Lets a subclass take a photo or pick one from the gallery, re-save it as a new image file and
 * upload it in the background. startCapture records the callback and a target file path, then
 * hands off to PhotoUploader. The result arrives in onActivityResult, which sets photoPath and
 * calls uploadPhoto. uploadPhoto writes the image to a fresh file and starts an UploadTask. That
 * task reads photoPath, shows loadingDialog9, and on success stores uploadedUrl and calls
 * resultCallback; onCreate must have run first so the dialog exists.
 */
package com.elrivia.windflower_doctor.activity.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.duedate.PhotoUploader;
import com.elrivia.windflower_doctor.myuser.tools.BitmapHelper;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.ScreenUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;

import java.io.File;
import java.io.IOException;

/**  
* @Description: 带拍照、相册选图并上传的activity基类*/
@SuppressLint("SdCardPath") 
public abstract class BasePhotoActivity extends BaseActivity{
	/**
	 * Read by UploadTask once an upload returns a URL; it is set only in startCapture.
	 */
	PhotoCallback resultCallback;
	/**
	 * At most one upload runs per activity: a new one cancels the previous task first, and
	 * onDestroy cancels it too.
	 */
	private UploadTask uploadTask;
	/**
	 * 拍照后，返回的图片文件地址
	 */
	String photoPath;
    /**
     * Used as the upload source only when photoPath is null at upload time.
     */
    public Bitmap photoBitmap;
	/**最后照片的url，可以访问
	 * 
	 */
	public String uploadedUrl;
    /**@Description:  是否裁剪图片
	 */
	private boolean useCrop=false;
	
	/**
	 * When external storage is mounted, the file goes under a hidden folder named after the
	 * package; otherwise it goes under the app's files dir if isUseInnerMemory is set, or the
	 * method returns null. The name is the current time in millis, e.g. 1500000000000.jpg. Both
	 * callers here pass true, so a path is always returned.
	 */
	private String createImagePath(boolean isUseInnerMemory){
	     String path=null;
	     boolean isSDCard= Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	     Logger.log("===sdCardExist==="+isSDCard);
	     if (isSDCard) {
	    	path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/."+getPackageName()+"/.image/"+System.currentTimeMillis()+".jpg"; 
		}else if (isUseInnerMemory) {
			path=getFilesDir().getAbsolutePath()+"/.image/"+System.currentTimeMillis()+".jpg";
		}
	     Logger.log("===path==="+path);
		 return path;
	}
	private void uploadPhoto(){
		int[] size=new int[]{ScreenUtils.getScreenWidth(this),ScreenUtils.getScreenHeight(this)};
		Bitmap bitmap=null;
		// A path means the image came from the camera or the gallery; it is reloaded scaled, and a
		// failed load leaves bitmap null.
		if (photoPath!=null) {
			try {
				bitmap=BitmapHelper.loadScaledBitmap(photoPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else {
			bitmap=photoBitmap;
		}
		// If saving fails, photoPath keeps the source file, and that file is uploaded as it is.
		String newPath=createImagePath(true);
		if (BitmapHelper.saveBitmap(newPath, bitmap)) {
			photoPath=newPath;
				Logger.log("新的路径===", photoPath);
		}
		if (uploadTask!=null) {
			uploadTask.cancel(true);
		}
		// UploadTask reads photoPath from its background thread, so the value set above is the one
		// it sends.
		uploadTask=new UploadTask(this);
		uploadTask.execute();
	}
	
	/**拍照或选图，完成后上传
	 * @param url
	 * @param callBack 上传完成后的回调
	 * @param crop 是否裁剪图片
	 */
	public void startCapture(String url,PhotoCallback callBack,boolean crop){
		resultCallback=callBack;
		useCrop=crop;
		// The path is made before capture so that the camera result can be found under it in
		// onActivityResult, request code 0.
		photoPath=createImagePath(true);
	    new PhotoUploader(this, url, photoPath).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {		
     super.onActivityResult(requestCode, resultCode, data);
     Logger.log("===resultCode==="+resultCode+"===="+"requestCode===="+requestCode);
		// Cancelled or failed results are ignored and nothing is uploaded.
		if (resultCode==RESULT_OK) {
		switch (requestCode) {
		     case 0:
		     if (photoPath!=null) {
				 File file=new File(photoPath);
				 // The folder may not exist yet; it is created before the path is normalised
				 // through a file Uri.
				 if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				 photoPath = Uri.fromFile(file).getPath();
				 Logger.log("===resultCode==filePath="+photoPath);
			}
		     uploadPhoto();
			break;//拍照 0
             case  1:
		     Uri originalUri=data.getData();//文件选择路径	    	  
		     // Cleared first, so a failed lookup leaves it null and skips the upload below.
		     photoPath=null;
		      try {
						String[] proj={ MediaStore.Images.Media.DATA};
			     		// Resolves the picked Uri to a file path through the MediaStore DATA
			     		// column; an empty cursor leaves the path null.
			     		Cursor cursor=managedQuery(originalUri,proj, null, null,null);
			     		int gallery_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			     		if (cursor.moveToFirst()) {
			     			photoPath=cursor.getString(gallery_index);
			     		}
			     		originalUri.getPath();
					} catch (Exception e) {
						System.gc();	
						Logger.log("相册保存出错了===",e.toString());
					}
		      if (photoPath!=null) {
		    	  uploadPhoto();
		      }
		     break;//本地选择 1
			}
		}
	}
	/**
	 * Created in onCreate, then shown and dismissed by UploadTask, so it must exist before any
	 * upload starts.
	 */
	LoadingDialog loadingDialog9;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog9=new LoadingDialog(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A cancelled AsyncTask does not run onPostExecute, so the dialog is dismissed here
		// instead.
		if (uploadTask!=null) {
			uploadTask.cancel(true);
		}
		if (loadingDialog9!=null) {
			loadingDialog9.dismiss();
		}
	}
	
}
