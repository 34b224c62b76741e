/*
 * Keeps a map from package name to AppInfoCacheItem for installed apps, with every map access
 * guarded by one lock object. The constructor hands a task to the ExposureThreadType service. That
 * task loads the installed packages through PackageManagerProxy and rebuilds the map. It then
 * queues a second task that fills in each item's app name and signature MD5. getAppInfo falls back
 * to a direct load for a missing entry and caches the result, while cacheAppInfo, refreshAppInfo
 * and evictAppInfo keep single entries in step with package changes.
 */
package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import feeds.phoneinfo.AppInfoCacheItem;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import app.zenderen.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.concurrent.ResultTask;
import app.concurrent.TaskExecutors;

public class AppInfoCache {
	
	/**
	 * Values written to state: 1 while the installed list is being loaded and cached, and 2 once
	 * cachePackages has returned without a RuntimeException.
	 */
	public static int STEP_LOAD_PACKAGES = 1;
	public static int STEP_FINISH = 2;

	/**
	 * Keyed by package name. A value may be null when cacheAppInfo or refreshAppInfo loaded
	 * nothing.
	 */
	public HashMap<String, AppInfoCacheItem> cacheMap = new HashMap<String, AppInfoCacheItem>();
	
	public PackageManager packageManager = null;
	public Object lock = new Object();
	/**
	 * Stays 0 until the background task starts running.
	 */
	public int state;

	/**
	 * Constructor
	 * @param context
	 */
	public AppInfoCache(final Context context) {
		this.packageManager = context.getPackageManager();
		//异步线程加载已经安装的package 
		Runnable packageRun = new Runnable(){
			public void run() {
				try{
					state = STEP_LOAD_PACKAGES;
					// If the proxy returns null, iterating the list in cachePackages throws, the
					// catch below logs it, and state stays at STEP_LOAD_PACKAGES.
					List<PackageInfo> installedPackages = loadInstalledPackages();
					cachePackages(installedPackages);
					state = STEP_FINISH;
				}catch (RuntimeException e) {
					AppLog.e("AppInfoCache", e.getMessage());
				}
			}
		};
		ServiceLocator.get(ExposureThreadType.class).addTask(packageRun, "GetAppInfos");
	}
	
	/**
	 * 加载已经安装packageInfo的List
	 * @return
	 */
	public final List<PackageInfo> loadInstalledPackages() {
		return PackageManagerProxy.getInstance().getInstalledPackages2();
	}

	/**
	 * Fetches the package with GET_SIGNATURES inside a ResultTask on the default executor and
	 * returns getResult's value. A missing package or any exception in the task yields null.
	 */
	public final AppInfoCacheItem loadAppInfo(final String pkg) {
		ResultTask<AppInfoCacheItem> loader = new ResultTask<AppInfoCacheItem>(){

			@Override
			public AppInfoCacheItem doTask() {
				try {
					PackageManagerProxy instance = PackageManagerProxy.getInstance();
					PackageInfo pi = instance.getPackageInfo2(pkg, PackageManager.GET_SIGNATURES);
					AppInfoCacheItem item;
					item = AppInfoCacheItem.fromPackageInfo(pi, packageManager);
					return item;
				} catch (final RuntimeException e) {
					AppLog.e("AppInfoCache", e.getMessage());
				} catch (Exception e) {
					
				}
				return null;
			}

			@Override
			public AppInfoCacheItem onPreExecute() {
				return null;
			}
		};
		
		loader.execute( TaskExecutors.getDefault() );
		return loader.getResult();
	}

	/**
	 * addPackage 
	 * @param pkg
	 */
	 public void cacheAppInfo(String pkg) {
		synchronized (lock) {
			// The load happens while lock is held, so other users of the map wait for the package
			// lookup. A null result is still stored under pkg.
			AppInfoCacheItem value = loadAppInfo(pkg);
			cacheMap.put(pkg, value);
		}
	 }
	 /**
	  * removePackage
	  * @param pkg
	  */
	 public void evictAppInfo(String pkg) {
		synchronized (lock) {
			cacheMap.remove(pkg);
		}
	 }
	 
	 /**
	  * update package cache
	  * @param pkg
	  */
	 public void refreshAppInfo(String pkg) {
		synchronized(lock){
			AppInfoCacheItem value = loadAppInfo(pkg);
			// Same steps as cacheAppInfo, so a replaced package's entry is overwritten with a
			// fresh load.
			cacheMap.put(pkg, value);
		}
	 }
	 
	 /**
	  * 提供外部 查询 AppInfoItem 的接口
	  * 
	  * @param pkg
	  * @return
	  */
	 public AppInfoCacheItem getAppInfo(String pkg) {
			AppInfoCacheItem appInfoItem = null; 
			synchronized (lock) {
				appInfoItem = cacheMap.get(pkg);
			}
			// A miss or a stored null leads to a direct load outside the lock. Only a non-null
			// result is cached, so an unknown package is looked up again on every call.
			if(appInfoItem == null){
				appInfoItem = loadAppInfo(pkg);
				if(appInfoItem != null){
					synchronized(lock){
						cacheMap.put(appInfoItem.packageName, appInfoItem);
					}
				}
			}
	    	return appInfoItem;
	 }
	 /**
	  * 缓存 packageInfo
	  * @param packageInfoList
	  */
	 public final void cachePackages(List<PackageInfo> packageInfoList) {
		long currentTimeMillis = System.currentTimeMillis();
		synchronized (lock) {
			// Clearing first drops entries for packages that are no longer installed. Null
			// PackageInfo entries are skipped, so the names passed on match the map keys one for
			// one.
			cacheMap.clear();
			ArrayList<String> packageList = new ArrayList<String>();
			for (PackageInfo pi : packageInfoList) {
				if (pi == null) {
					continue;
				}
				packageList.add(pi.packageName);
				
				AppInfoCacheItem value = AppInfoCacheItem.fromPackageInfo(pi, packageManager);
				cacheMap.put(pi.packageName, value);
			}
			// Called while lock is still held. It only queues work, and the queued task takes the
			// lock again for each lookup.
			fetchNameMd5(packageList);
		}
	}
	
	/**
	 * 获取应用名称以及应用签名
	 * 
	 * @param packageList
	 */
	public final void fetchNameMd5(final ArrayList<String> packageList) {
		if(packageList == null) return;
		
		Runnable task = new Runnable(){
			@Override
			public void run() {
				List<String> nameList = PackageManagerProxy.getInstance().getAppNames(packageList);
				List<String> md5List = PackageManagerProxy.getInstance().getMd5FromPm(packageList);
				// The name and MD5 lists are matched to packageList by index, so a null list or
				// any size mismatch drops the whole update. An empty packageList gets a null MD5
				// list from the proxy and also stops here.
				if( nameList == null 
						|| nameList.size() != packageList.size() 
						|| md5List == null 
						|| md5List.size() != packageList.size()){
					return;
				}
				int size = packageList.size();
				for(int i=0; i<size; i++){
					String packageName = packageList.get(i);
					AppInfoCacheItem info = null;
					// Only the lookup holds lock. appName and extraInfo are written to the item
					// after the lock is released.
					synchronized (lock) {
						info = cacheMap.get(packageName);
					}
					if (info != null) {
						String appName = nameList.get(i);
						String md5Str = md5List.get(i);
						info.appName = appName;
						info.extraInfo = md5Str;
					}
				}
			}
			
		};
		
		ServiceLocator.get(ExposureThreadType.class).addTask(task, "GetNameMd5");
	}
}
