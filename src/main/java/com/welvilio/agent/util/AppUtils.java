/*
 * Process and context helpers plus a small reflective field accessor. The static side finds the
 * current process name from ActivityManager, then /proc/<pid>/cmdline, then ActivityThread by
 * reflection. It keeps one Context in a static field shared by those lookups and the toast
 * handler, and shows toasts on the main thread. An instance wraps one named field of a target
 * object: resolveField finds it, getFieldValue and setFieldValue read or write it, and
 * setTargetClass chooses the class searched.
 */
package com.welvilio.agent.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvilio.agent.session.SessionInfo;
import com.welvilio.sdk.agent.Welvilio;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils{
	private static final String ACTIVITY_THREAD_CLASS = "android.app.ActivityThread";
	private SessionInfo sessionHolder;
	private Class<?> targetClass;
	private Object target;
	private String fieldName;
	/**
	 * Shared by the static methods: set by setAppContext, upgraded by getAppContext, and read
	 * directly by getPackageName and isMainProcess.
	 */
	private static Context appContext = null;
	private static final short MSG_SHOW_TOAST = 1;
	private static Handler toastHandler = null;

	public AppUtils() {
	}
	
	public static void setAppContext(Context context)
	  {
	    // A null context is ignored, keeping any earlier one.
	    if (context == null)
	      return;
	    appContext = context;
	  }
	
	public static synchronized Handler getToastHandler()
	  {
	    // Created once under the class lock and reused for every toast.
	    if (toastHandler == null)
	      toastHandler = new ToastHandler();
	    return toastHandler;
	  }
	
	public AppUtils(com.welvilio.agent.session.SessionInfo sessionInfo, Object target, String fieldName) {
		this.target = target;
		this.fieldName = fieldName;
	}

	/**
	 * 获取当前进程名称
	 * @param context
	 */
	public static String getProcessName(Context context)
	  {
	    // Each source below is tried only when the name is still null or empty: running processes
	    // first, then the cmdline file, then ActivityThread.
	    int myPid = Process.myPid();
	    ActivityManager activityManager;
	    if (context != null)
	    {
	        activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    }
	    else
	        activityManager = (ActivityManager)getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
	    String processName;
	    if (activityManager == null)
	    {
	      processName = "";
	    }
	    else
	    {
	      processName = null;
	      List<RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
	      if (processList != null)
	        for (RunningAppProcessInfo processInfo : processList)
	          if (processInfo.pid == myPid)
	          {
	            processName = processInfo.processName;
	            break;
	          }
	    }
	    if (TextUtils.isEmpty(processName))
	      processName = readProcessCmdline(myPid);
	    if (TextUtils.isEmpty(processName))
	    {
	      // This yields the package name rather than a process name, and the result stays null if
	      // the reflective call fails.
	      Object packageName = invokeStatic("android.app.ActivityThread", "currentPackageName", null, null);
	      if (packageName != null)
	        processName = (String)packageName;
	    }
	    return processName;
	  }

	private static String getPackageName(Context context)
	  {
	    if (context != null)
	      return context.getPackageName();
	    Context current = appContext;
	    if (current != null)
	      return current.getPackageName();
	    return "";
	  }

	/**
	 * 获取当前android.content.Context
	 */
	public static Context getAppContext()
	  {
	    Object application;
	    // A non-Application context is swapped for the one from ActivityThread.currentApplication;
	    // the reflective call repeats on each call while the stored context is not an Application.
	    if (!(appContext instanceof Application)){
	    	application = invokeStatic("android.app.ActivityThread","currentApplication", null, null);
	    	if ((application instanceof Application))
	    		appContext = ((Application)application).getApplicationContext();
	    }
	    if (appContext == null)
	    	appContext = Welvilio.getApplicationContext();
	    return appContext;
	  }
	
	/**
	 * 判断当前进程是否是主进程
	 * @param context
	 */
	public static boolean isMainProcess(Context context)
	  {
	    String str;
	    try
	    {
	      if (context != null){
	        str = context.getPackageName();
	      }
	      else if (appContext != null){
	          str = appContext.getPackageName();
	      }  else{
	    	  str = "";
	        
	      }
	      // Without any package name the process is treated as the main one.
	      if (TextUtils.isEmpty(str))
	  	      return true;
	      // The main process is named after the package: for package a.b, process a.b gives true
	      // and a.b:push gives false.
	      boolean equals = str.equals(getProcessName(context));
	      return equals;
	    }
	    catch (Throwable throwable)
	    {
	      // Any failure during lookup also counts as the main process.
	      return true;
	    }
	  }
	
	/**
	 * 根据进程id查询进程名称
	 * @param pid
	 * @param context
	 */
	private static String getProcessNameByPid(int pid ,Context context){
		String processName = null;
		
		ActivityManager am = null;
		
		if(null != context){
			am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}else{
			am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
		}
		
		if(null == am){
			processName = "";
		}
		else{
			List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
			if(null != list){
				for(ActivityManager.RunningAppProcessInfo pro : list){
					if(pro.pid == pid){
						processName = pro.processName;
						break;
					}
				}
			}
		}
		
	    if (TextUtils.isEmpty(processName))
	        processName = readProcessCmdline(pid);

	    return processName;
	}

	
	/**
	 * 查询进程名称
	 */
	private static String findRunningProcessName(int pid, Context context) {
	    ActivityManager am;

	    if (context != null) {
	      am = (ActivityManager) context
	        .getSystemService(Context.ACTIVITY_SERVICE);
	    } else {
	      am = (ActivityManager) getAppContext().getSystemService(
	        Context.ACTIVITY_SERVICE);
	    }
	    // Returns "" when there is no ActivityManager and null when pid is not listed, so callers
	    // can tell the cases apart.
	    if (am == null) {
	      return "";
	    }
	    List<RunningAppProcessInfo> processes = am
	      .getRunningAppProcesses();
	    if (processes != null) {
	      for (RunningAppProcessInfo process : processes) {
	        if (process.pid == pid) {
	          return process.processName;
	        }
	      }
	    }
	    return null;
	  }
	
	/**
	 * 根据field的名称取到field实例
	 */
	private Field resolveField()
	  {
	    // Defaults to the target's runtime class only if setTargetClass has not set one.
	    if (this.targetClass == null)
	      this.targetClass = this.target.getClass();
	    Field field = null;
	    try
	    {
	      // getDeclaredField searches only the class itself, so a field declared in a superclass
	      // needs setTargetClass pointing at that superclass; setAccessible allows private fields.
	      field = this.targetClass.getDeclaredField(this.fieldName);
	      field.setAccessible(true);
	    }
	    catch (NoSuchFieldException noSuchFieldException) {}
	    return field;
	  }
	
	/**
	 * 读取指定进程的名称
	 * @param pid
	 */
	private static String readProcessCmdline(int pid)
	  {
	    BufferedReader bufferedReader = null;
	    String str;
	    try
	    {
	      // readLine takes the file's whole content, the process's command line with NUL
	      // separators.
	      bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
	      str = bufferedReader.readLine();
	      // trim also strips NUL padding at the ends, since it removes every leading and trailing
	      // character up to U+0020.
	      if (!TextUtils.isEmpty(str))
	        str = str.trim();
	    }
	    catch (Throwable throwable)
	    {
	    	try {
		      throwable.printStackTrace();
		    }
		    finally {
		      if (bufferedReader != null)
		        try
		        {
		          bufferedReader.close();
		        }
		        catch (IOException closeError)
		        {
		          closeError.printStackTrace();
		        }
		    }
	    	// Failure to open or read returns null after closing the reader.
	    	return null;
	    }
	    try
	    {
	      bufferedReader.close();
	    }
	    catch (IOException closeError)
	    {
	      closeError.printStackTrace();
	    }
	    return str;
	  }
	
	public AppUtils setTargetClass(Class<?> targetClass){
		this.targetClass = targetClass;
		return this;
	}
	
	private static Object invokeStatic(String str, String name, Class<?>[] parameterTypes, Object[] values)
	{
	    try
	    {
	    	// Looks up and calls the named no-argument static method on the class named by str;
	    	// any failure is printed and gives null.
	    	Method declaredMethod = Class.forName(str).getDeclaredMethod(name, null);
	      return declaredMethod.invoke(null, null);
	    }
	    catch (Throwable throwable)
	    {
	    	throwable.printStackTrace();
	    }
	    return null;
	}
	  
	public static void showToast(String toastMessage){
		if (toastMessage != null){
		    // The message is handed to the main-thread handler, so this can be called from any
		    // thread; null messages are dropped.
		    getToastHandler().sendMessage(getToastHandler().obtainMessage(MSG_SHOW_TOAST, toastMessage));
		}
	}
	
	public <T> T getFieldValue(Class<T> cls){
		// A value that is not a T throws ClassCastException; a missing field or unreadable value
		// comes back as null.
		return cls.cast(readField(resolveField()));
	}
	
	public void setFieldValue(Object value)
	  {
	    Field field = resolveField();
	    try
	    {
	    	// Access or type errors are ignored and leave the field unchanged.
	    	field.set(target, value);
	    }
	    catch (IllegalArgumentException | IllegalAccessException accessError)
	    {
	    }
	  }
	/** 读取对象的值 */
	 
	private Object readField(Field field)
	  {
	    if (field == null)
	      return null;
	    try
	    {
	    	Object obj = field.get(target);
	      return obj;
	    }
	    catch (IllegalArgumentException | IllegalAccessException accessError)
	    {

	    }
	    return null;
	}
	
	
	public static final class ToastHandler extends Handler
	  {
	    public ToastHandler()
	    {
	      // Bound to the main looper so toasts are made on the UI thread.
	      super(Looper.getMainLooper());
	    }

	    public final void handleMessage(Message msg)
	    {
	      switch (msg.what)
	      {
	      case MSG_SHOW_TOAST:
        // No toast is shown when no context can be found.
        if (getAppContext() != null)
	          Toast.makeText(getAppContext(), (String)msg.obj, 1).show();
	        break;
	      }
	    }
	  }
}
