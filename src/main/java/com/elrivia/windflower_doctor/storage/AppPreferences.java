/*
 * Keeps the doctor app's settings and logged-in account data in one private SharedPreferences
 * file, reached through a shared instance. Each setter opens an editor, writes one key and commits
 * it at once; each getter reads one key with its own default. saveDoctor and loadDoctor write and
 * read a whole account under keys that single setters such as setPosition, setAccountName and
 * setStopService also use, so a change made either way is seen by the other. clearCache wipes this
 * file and the app's cache.
 */
package com.elrivia.windflower_doctor.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;

import java.io.File;

public class AppPreferences implements ApiConstants {

	/**
	 * 基础存储类
	 */
	private SharedPreferences prefs = null;
	/**
	 * Kept for clearCache, which needs the package name and the cache directory.
	 */
	private Context context;
	/**
	 * 单例模式
	 */

	private static AppPreferences instance = null;

	/**
	 * Opens the prefs through a package context for the app's own package, with flag value 2. If
	 * the package is not found, the exception is printed and prefs stays null, so every accessor
	 * below would then throw.
	 */
	protected AppPreferences(Context context) {
		this.context = context;

		
		try {		
			prefs =  context.createPackageContext(context.getPackageName(),2).getSharedPreferences("yapot_fxz_doctor.prefs",Context.MODE_PRIVATE);  
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built lazily from the first context passed in; later calls return that instance and ignore
	 * their argument.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new AppPreferences(context);
		}
		return instance;
	}

	/**
	 * Replaces the shared instance, so later getInstance calls use the new context.
	 */
	public static void reset(Context context) {
		instance = new AppPreferences(context);
	}

	/**
	 * Returns null for a missing key; getStoredValue and getPrefValue read the same way.
	 */
	public String getValue(String key) {
		return prefs.getString(key, null);
	}

	public void setVerify(int verify){
		SharedPreferences.Editor editor = prefs.edit();
		// Same int key that saveDoctor, loadDoctor and getVerify use for the verify state.
		editor.putInt("http://service.obgy.cn/dictionary/", verify);
		editor.commit();
	}
	
	/**
	 * doctor.doctor must be non-null, since its fields are read directly. A null string removes
	 * its key, so loadDoctor later returns "" for it, or null for error_reason.
	 */
	public void saveDoctor(DoctorBeen doctor){
		SharedPreferences.Editor editor = prefs.edit();

		//账户信息
		editor.putString("accountId",doctor.doctor.accountId);
		// balance, vipStatus and vipDate come from the outer object and the rest from
		// doctor.doctor, matching how loadDoctor rebuilds it.
		editor.putString("balance",doctor.balance);
		editor.putString("accountName",doctor.doctor.accountName);
		editor.putString("position",doctor.doctor.position);
		editor.putString("imgUrl",doctor.doctor.imgUrl);
		editor.putString("qrcode",doctor.doctor.qrcode);
		editor.putBoolean("stopService", doctor.doctor.stopService);
		editor.putString("hospital", doctor.doctor.hospital);
		editor.putString("departmentName", doctor.doctor.departmentName);
		//  vip状态
		editor.putString("vipStatus",doctor.vipStatus);
		editor.putString("vipDate",doctor.vipDate);
		//是否认证
		editor.putInt("http://service.obgy.cn/dictionary/",doctor.doctor.verify);
		//用户名
		editor.putString("username",doctor.doctor.username);
		//服务状态
		editor.putString("serviceStatus", doctor.doctor.serviceStatus);
		editor.putString("error_reason", doctor.doctor.error_reason);

		editor.commit();
	}
	
	/**
	 * putEntry and putPair write the same way.
	 */
	public void putValue(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Stored under islogin, which isLoggedIn reads with default false.
	 */
	public void setLoggedIn(boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("islogin", value);
		editor.commit();
	}
	
	/**
	 *  是否已经登录了
	 * 
	 * @return
	 */
	public boolean isLoggedIn() {
		return prefs.getBoolean("islogin", false);
	}
	
	
	/**
	 * Uses the key img, separate from the imgUrl key that saveDoctor writes.
	 */
	public String getImageUrl() {
		return prefs.getString("img", null);
	}
	
	/**
	 * 设置图片url
	 */
	public void setImageUrl(String imgurl) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("img", imgurl);
		editor.commit();
	} 
	
	public void putEntry(String propName, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(propName, value);
		editor.commit();
	}
	
	public void setStopService(boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("stopService", value);
		editor.commit();
	}

	/**
	 * Read back by isAccepted, with default false.
	 */
	public void setAccepted(boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isaccept", value);
		editor.commit();
	}

	public boolean isAccepted() {
		return prefs.getBoolean("isaccept", false);
	}

	public String getEmail() {
		return prefs.getString("email", null);
	}

	public void setEmail(String email) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("email", email);
		editor.commit();
	}
	
	public void putPair(String REPLY, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(REPLY, value);
		editor.commit();
	}

	/**
	 * isFirstLaunch defaults to true, so it stays true until this stores false.
	 */
	public void setFirstLaunch(boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isFirst", value);
		editor.commit();
	}
    
	public String getNewUrl() {
		return prefs.getString("newUrl", null);
	}
	
	public  void setNewUrl(String url){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("newUrl", url);
		editor.commit();
	}
	
	/**
	 * Read back by isReplyStatus, which defaults to true.
	 */
	public void setReplyStatus(boolean make){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("ReplyStatus_3", make);
		editor.commit();
	}
	     
	
	/**
	 * Shares the position key with saveDoctor, so it overwrites the saved account's position.
	 */
	public void setPosition(String position) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("position",position);
		editor.commit();
	}
 	
	/**
	 * isOffNotify reads this with default false.
	 */
	public void setOffNotify(boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("off_noty", value);
		editor.commit();
	}
	
	public boolean isOffNotify() {
		return prefs.getBoolean("off_noty", false);
	}
	public String getPosition() {
		return prefs.getString("position", null);
	}

	public void setId(String dValue) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("id", dValue);
		editor.commit();
	}

	/**
	 * isMark defaults to true when nothing is stored.
	 */
	public void setMark(boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("mark", value);
		editor.commit();
	}

	public String getId() {
		return prefs.getString("id", null);

	}

	/**
	 * Stored as a string; getClose returns null until it is set.
	 */
	public void setClose(String time) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("close", time);
		editor.commit();
	}
	public String getClose() {
		return prefs.getString("close", null);
	}
	
	/**
	 * The key is spelled docotorId, and getDoctorId reads the same spelling, so both must change
	 * together.
	 */
	public void setDoctorId(String did) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("docotorId", did);
		editor.commit();
	}
	
	public String getDoctorId() {
		return prefs.getString("docotorId", null);
	}
	/**
	 * 设置用户名下次登录 用其取
	 */
    public void setUserName(String userName){
    	// Writes userName, a different key from the username field that saveDoctor stores.
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userName", userName);
		editor.commit();
    }
    public String getUserName(){
    	return prefs.getString("userName", null);
    }
	/**
	 * 设置密码下次登录 用其取
	 */
    public void setPassword(String password){
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putString("password", password);
		editor.commit();
    }
    public String getPassword(){
    	return prefs.getString("password", null);
    }
	/**
	 * 设置登录状态下的用户名
	 */
    public void setAccountName(String accountname){
    	// Shares accountName with saveDoctor and loadDoctor.
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putString("accountName", accountname);
		editor.commit();
    }
    public String getAccountName(){
    	return prefs.getString("accountName", null);
    }
	/**
	 * 设置token
	 */
    public void setAccessToken(String token){
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putString("accessToken", token);
		editor.commit();
    }
    public String getAccessToken(){
    	return prefs.getString("accessToken", null);
    }
    /**
     * 设置服务状态
     */
    public void setServiceStatus(String serviceStatus){
    	// Shares serviceStatus with saveDoctor and loadDoctor.
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putString("serviceStatus", serviceStatus);
		editor.commit();
    };
	
	/**
	 * Defaults to 0 when no verify value has been stored.
	 */
	public int getVerify() {
		return prefs.getInt("http://service.obgy.cn/dictionary/", 0);
	}

	public String getStoredValue(String key) {
		return prefs.getString(key, null);
	}

	public String getPrefValue(String key) {
		return prefs.getString(key, null);
	}
	
	/**
	 * Deletes only the direct children of dir; File.delete fails on a non-empty subdirectory, so
	 * nested content is left in place.
	 */
	private static void clearDirectory(File dir){
		if (dir!=null) {
			if (dir.exists()){
				if (dir.isDirectory()) {
					File[] children = dir.listFiles();
					for (File child:children){
						child.delete();
					}
				}
			}
		}
	}

	public void clearCache(){
		// Clears this file's entries first, then deletes every file in the app's shared_prefs
		// folder, not only this one, and then the cache directory's children.
		prefs.edit().clear().commit();
		clearDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
		clearDirectory(context.getCacheDir());
	}
	/**
	 * 设置图片更新时间  判断更新
	 */
	public void setPicVersion(String pversion){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("picVersion", pversion);
		editor.commit();
	}
	/**
	 * 设置图片路径
	 */
	public void setPicUrl(String url){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("picUrl",url);
		editor.commit();
	}
	public boolean isMark() {
		return prefs.getBoolean("mark", true);
	}
	public void setMarkTime(String marktime) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("markTime", marktime);
		editor.commit();
	}
	public String getMarkTime() {
		return prefs.getString("markTime", null);
	}
	public boolean isFirstLaunch() {

		return prefs.getBoolean("isFirst", true);
	}
	/**
	 * Inverse of saveDoctor: missing strings come back as "" except error_reason, which comes back
	 * null; stopService defaults to false and verify to 0.
	 */
	public DoctorBeen loadDoctor(){
		DoctorBeen doctor =  new DoctorBeen();

		doctor.balance = prefs.getString("balance","");

		doctor.doctor =new    DoctorBeen();
		doctor.doctor.accountId = prefs.getString("accountId","");
		doctor.doctor.accountName = prefs.getString("accountName","");
		doctor.doctor.position = prefs.getString("position","");
		doctor.doctor.imgUrl = prefs.getString("imgUrl","");
		doctor.doctor.qrcode =  prefs.getString("qrcode","");
		doctor.doctor.stopService = prefs.getBoolean("stopService",false);
		doctor.doctor.hospital  = prefs.getString("hospital","");
		doctor.doctor.departmentName = prefs.getString("departmentName","");
		//  vip状态
		doctor.vipStatus = prefs.getString("vipStatus","");
		doctor.vipDate = prefs.getString("vipDate","");
		doctor.doctor.verify = prefs.getInt("http://service.obgy.cn/dictionary/",0);
		//用户名
		doctor.doctor.username = prefs.getString("username","");
		doctor.doctor.serviceStatus = 	prefs.getString("serviceStatus","");
		doctor.doctor.error_reason = prefs.getString("error_reason", null);
		return doctor;
	}
	/**
	 * A separate key from accessToken, which setAccessToken writes.
	 */
	public  void setToken(String token){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("token", token);
		editor.commit();	
	}
	public  void setUuid(String uuid){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("uuid", uuid);
		editor.commit();	
	}
	
	public boolean isReplyStatus() {
		return prefs.getBoolean("ReplyStatus_3", true);
	}
	/**
	 * uuid, token and picUrl default to "" rather than null.
	 */
	public String getUuid() {
		return prefs.getString("uuid", "");
		
	}
	public String getToken() {
		return prefs.getString("token", "");
	}
	public String getPicVersion() {
		// Falls back to a built-in version string when none has been stored.
		return prefs.getString("picVersion", "android_d_20160918");
	}
	public String getPicUrl() {
		return prefs.getString("picUrl", "");
		
	}

}
