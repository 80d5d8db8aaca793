/*
 * Sets up process-wide services when the app starts and exposes them through a static instance.
 * These are image loader caches, a Volley request queue that is created on first use, and an
 * xUtils database handle used to count, save and delete notification rows by queue id. It also
 * copies the bundled tools.db asset into the app's databases folder. onCreate fixes the database
 * paths before copying, and it creates dbUtils only at its very end, so the notification methods
 * need onCreate to have finished. When a login is stored, it posts a message to a handler on a
 * background thread.
 */
package com.elrivia.windflower_doctor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.os.HandlerThread;
import android.webkit.CookieSyncManager;

import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.fragment.UserCenterFragment;
import com.elrivia.windflower_doctor.entity.DoctorGroupBeen;
import com.elrivia.windflower_doctor.entity.NotificationBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.AppManager;
import com.elrivia.windflower_doctor.util.AppUpdater;
import com.elrivia.windflower_doctor.util.AppUtils;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class SystemApplication extends Application{
	/**
	 * APP实例
	 */
	private static SystemApplication instance;
	/**
	 * Returns null until onCreate has assigned the instance.
	 */
	public static SystemApplication getInstance (){
		return instance;
	}

	/*
	 * 网络请求队列
	 * */
	private RequestQueue requestQueue;
	public static final String REQUEST_TAG ="VolleyPatterns";

	public Context appContext;
	
	public String appVersion;
	// id of the patient whose pregnancy records the record screens show
	public String userId;
	public boolean isEnabled=true;

	public static BitmapUtils bitmapUtils;

	private AppPreferences preferences;
	public ImageLoader imageLoader;
	public Activity currentActivity;
	
	public List<DoctorGroupBeen> doctorGroups;
	
	public final File apkFile = new File(
			Environment.getExternalStorageDirectory() + File.separator + BuildConfig.APPLICATION_ID, "windflower_doctor.apk");
	public int retryCount = 0;

	/**
	 * Stays null until the last step of onCreate.
	 */
	public static DbUtils dbUtils = null;

    /* 本工程的db文件名*/
    private static final String DATABASE_NAME = "tools.db";

    /* 存放数据库的目录 */
    private static String DATABASE_DIR = "/data/data/"+ BuildConfig.APPLICATION_ID+"/databases";
    /* 拷贝的目标文件路径 */
    public static String databasePath = DATABASE_DIR + "/" + DATABASE_NAME;

	@Override
	public void onCreate() {
		// Assigned first so that code run later in this method can already reach getInstance.
		instance = this;
        // This install's own databases folder (the path above on a device, another one on a test host)
        DATABASE_DIR = getDatabasePath(DATABASE_NAME).getParent();
        // The static initializer built the path from the hard-coded folder, so it is rebuilt here,
        // and this must happen before copyDatabaseFromAssets reads both values.
        databasePath = DATABASE_DIR + "/" + DATABASE_NAME;
        Logger.setLogEnabled(true);
		appContext = getApplicationContext();
        // Folder for the image loader's disk cache, passed to UnlimitedDiskCache below.
        File dir =  new File(Environment.getExternalStorageDirectory()+File.separator+BuildConfig.APPLICATION_ID+ "/imageloader/Cache");
        copyDatabaseFromAssets();
		Logger.log("tag","application--->");

		initBitmapUtils();

		// Caps the memory cache at 2 * 1024 * 1024 = 2,097,152 bytes, uses 3 loader threads and
		// LIFO order so the newest request is served first, and downloads with a 5000 ms connect
		// and a 30000 ms read timeout.
		ImageLoaderConfiguration conf = new ImageLoaderConfiguration.Builder(appContext)
				.
				memoryCacheExtraOptions(480, 800)
				.
                threadPoolSize(3)
				.
                threadPriority(3).denyCacheImageMultipleSizesInMemory().
				memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).
				memoryCacheSize(2 * 1024 * 1024).
				diskCacheSize(10 * 1024 * 1024).
				diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).
				tasksProcessingOrder(QueueProcessingType.LIFO).
				diskCacheFileCount(10).
				diskCache(new UnlimitedDiskCache(dir)).defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple()).imageDownloader(new BaseImageDownloader(appContext,5000,30000)).writeDebugLogs().build();
		ImageLoader.getInstance().init(conf);

        // CookieSyncManager needs createInstance before any getInstance call.
        CookieSyncManager.createInstance(SystemApplication.this);


		preferences = AppPreferences.getInstance(appContext);

		HandlerThread mHandlerThread = new HandlerThread("HandlerThread");
		// The thread must be started first, because getLooper returns null for a thread that is
		// not alive.
		mHandlerThread.start();
		if (preferences.isLoggedIn()){
			// The handler runs on the background looper and receives one empty message; this only
			// happens when a login is stored.
			ServiceStartHandler mHandler = new ServiceStartHandler(this,mHandlerThread.getLooper());
			mHandler.obtainMessage().sendToTarget();
		}


		imageLoader = ImageLoader.getInstance();
		
		// Fresco setup, the doctor info request, the update check and the token and uuid requests
		// run only when AppUtils.isSubProcess reports false.
		if (!AppUtils.isSubProcess(this)){
			Fresco.initialize(this);
			UserCenterFragment.requestDoctorInfo(this);
			AppUpdater.getInstance(this).checkUpdate();

			AppUtils.requestMakeToken(appContext);
			AppUtils.requestUuid(appContext);
		}

		// Created last, so any call that reaches dbUtils earlier in onCreate would find it null.
		dbUtils = DbUtils.create(appContext);
		super.onCreate();
	}

    public int countNotifications(int pQueueId){
        try {
            // Loads every row whose qId equals the id and counts them in memory: three rows with
            // qId 5 give 3. A null result, no rows or a DbException all give 0.
            List<NotificationBeen> nb= dbUtils.findAll(Selector.from(NotificationBeen.class).where("qId", "=", pQueueId));

            if (nb!=null&&nb.size()>0){
                return nb.size();
            }else{
                return 0;
            }
        }catch (DbException e){
           e.printStackTrace();
        }
        return 0;
    }

	 public void saveNotification(NotificationBeen pNotificationBeen){
		 try {
			 // A DbException is only printed, so the caller cannot tell whether the row was saved.
			 dbUtils.save(pNotificationBeen);
		 }catch (DbException e){
			 e.printStackTrace();
		 }
	 }

	public void deleteNotifications(int pQueueId){
		try {
			// Finds the matching rows first and deletes them as one list; when none match, nothing
			// is deleted.
			List<NotificationBeen> nb= dbUtils.findAll(Selector.from(NotificationBeen.class).where("qId", "=", pQueueId));

			if (nb!=null&&nb.size()>0){
				dbUtils.deleteAll(nb);
			}
		}catch (DbException e){
			e.printStackTrace();
		}
	}

	private void initBitmapUtils (){
		// Replaces the shared static BitmapUtils, caching on disk under
		// ApiConstants.imageCachePath and also in memory.
		bitmapUtils = new BitmapUtils(this,ApiConstants.imageCachePath);
		bitmapUtils.configDiskCacheEnabled(true);
		bitmapUtils.configMemoryCacheEnabled(true);
	}
	
	// 检查后台activity
	public boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks only at the top task: it returns true only when that task's top activity is in
		// another package, and false when the list is empty.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	
	public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
        	// Checks again inside the lock on the class so that two first callers do not build two
        	// queues.
        	synchronized (SystemApplication.class) {
        		if (requestQueue == null) {
        			requestQueue = Volley.newRequestQueue(getApplicationContext());
        		}
			}
        }
        return requestQueue;
    }
	public <T> void addToRequestQueue(Request<T> req) {
        // 30000 ms first timeout, one retry, multiplier 1, so Volley's retry grows the timeout to
        // 60000 ms for the second attempt. The shared tag lets callers cancel all of these
        // requests together.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
        req.setTag(REQUEST_TAG);
        getRequestQueue().add(req);
    }
	
	/**
	 * 检查数据库文件是否存在并且能以只读方式打开
	 */
	public boolean isDatabaseValid(String naclDirPath) {
		File dbFile = new File(naclDirPath);
		if (dbFile.exists()) {
			SQLiteDatabase db = null;
			try {
				// Opening read-only is the validity test; the finally block closes the database
				// even after the return.
				db = SQLiteDatabase.openDatabase(naclDirPath, null, SQLiteDatabase.OPEN_READONLY);
				return true;
			} catch (SQLiteException e) {
				return false;
			}finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return false;
	}

    public void copyDatabase(int type) {
		String path = Environment.getExternalStorageDirectory() + File.separator + "tools.db";
		// If a readable copy already exists on external storage, the method returns at once for
		// any type, so the internal copy is left as it is.
		if (isDatabaseValid(path))
			return;

        String packageName = getPackageName();
        String filename = "/data/data/" + packageName + "/databases/" + DATABASE_NAME;

        // Type 1 writes to external storage instead, and gives up when storage is not mounted; any
        // other type writes to the databases folder under /data/data.
        if (type == 1) {
			filename = Environment.getExternalStorageDirectory() + File.separator + "tools.db";
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				return;
        }

        File desFile = new File(filename);
        if (desFile.exists())
            desFile.delete();
        try{
            desFile.createNewFile();

            AssetManager assetManager = getResources().getAssets();
            InputStream in = assetManager.open(DATABASE_NAME);
            FileOutputStream os = new FileOutputStream(filename);

            byte[] buffer = new byte[1024];

            int length;
            while ((length = in.read(buffer))>0){
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();

            in.close();

        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public void startCopyThread() {
     // Each call starts a new thread.
     new Thread(new StartServiceTask(this)).start();
    }

	public void startCheckThread() {
		new Thread(new StopServiceTask(this)).start();
	}

	/**
	 * Logs out and closes every screen: the chat service is stopped and the session marked
	 * logged out, so the next start goes to Login.
	 */
	public void exitApp() {
		preferences.setLoggedIn(false);
		startCheckThread();
		AppManager.getInstance().finishAllActivity();
	}

	public void copyDatabaseFromAssets() {
		File destFile = new File(databasePath);
		File destDir = new File(DATABASE_DIR);
		InputStream in = null;
		try{
			in = getResources().getAssets().open(DATABASE_NAME);
		}catch (IOException e){
			e.printStackTrace();
		}
		if (!destDir.exists()){
			// mkdir creates only the last folder, so the parent folder has to exist already; a
			// failure is just printed, and the copy is still attempted.
			if (!destDir.mkdir()){
				try {
					throw new Exception("创建失败");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Copies only when no file exists yet, so a database already on the device is kept even if
		// the asset changes.
		if (!destFile.exists()){
			try {
				FileOutputStream fos = new FileOutputStream(databasePath);
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = in.read(buffer))>0){
					fos.write(buffer,0,count);
				}
				fos.close();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (in != null) {
			try {
				// When the file already exists, the asset stream opened above is only closed.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public String getToken() {
        // Reads the stored value through AppPreferences on each call rather than keeping a copy.
        return AppPreferences.getInstance(this).getToken();
	}
	public String getUserToken() {
		// Despite its name, this returns the stored uuid.
		return AppPreferences.getInstance(this).getUuid();
	}
	public String getVersionName(){
		return StringUtils.getVersionName(appContext);
	}

    public String getSystemInfo(){
        // The result comes from StringUtils.getDeviceId2.
        return  StringUtils.getDeviceId2(this);
    }

}
