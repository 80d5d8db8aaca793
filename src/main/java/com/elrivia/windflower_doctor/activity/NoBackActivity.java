/*
 * Requires two back presses within 2500 ms to close the app, and every activity built on it
 * inherits this. The first press shows a toast and records the time. A second press before the
 * window ends finishes the main screen and every tracked activity, unregisters push, then ends the
 * process.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.KeyEvent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.util.AppManager;
import com.tencent.android.tpush.XGPushManager;

// 这个activity用于拦截回退键
public abstract class NoBackActivity extends BaseActivity{
	private long lastBackPressTime = 0;
	
	@Override	
	public boolean dispatchKeyEvent(KeyEvent event) {  
        // Only the first, non-repeating key-down of back is handled here; held-key repeats and all
        // other keys fall through to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK  
                && event.getRepeatCount() == 0  
                && event.getAction() == KeyEvent.ACTION_DOWN) {  
        	
        	// With a press at time 1000, a second press at 3000 gives 2000, which is within the
        	// window and exits, while one at 4000 gives 3000 and only re-arms the toast; the
        	// starting value of 0 makes the very first press always show the toast.
        	if (System.currentTimeMillis() - lastBackPressTime > 2500) {
        		Toast.makeText(getApplicationContext(),
                        "再按一次退出风信子-医生版", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
        	} else {
        		if (MainActivity.instance != null) {
        			MainActivity.instance.isActive = false;
        			MainActivity.instance.finish();
        		}

        		XGPushManager.unregisterPush(context);
        		SystemApplication.getInstance().startCheckThread();
        		NoBackActivity.this.finish();
        		AppManager.getInstance().finishAllActivity();
        		System.exit(0);// 杀死应用
        	}
        	 
            
            // Consuming the event stops the default back handling from finishing this activity on
            // the first press.
            return true;  
        }  
  
        return  super.dispatchKeyEvent(event);  
    }  
	
}
