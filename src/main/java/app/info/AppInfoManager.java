/*
 * Answers app information queries and relays package install, removal and reinstall broadcasts.
 * One shared instance owns an AppInfoCache and a listener list. handlePackageChange updates the
 * cache for the affected package and then notifies each registered PackageChangeListener.
 * queryAppInfo finds the item through the cache, and fillAppInfo copies into a DataBundle only the
 * fields whose flag bits are set, loading a PackageInfo on demand for size, signatures,
 * permissions and paths. PackageInfo and icon lookups run as ResultTasks on the default executor.
 */
package app.info;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import feeds.phoneinfo.AppInfoCacheItem;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import base.common.AppContextProvider;
import app.zenderen.AppLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.concurrent.ResultTask;
import app.concurrent.TaskExecutors;
import app.data.DataBundle;
import app.util.DeviceInfo;

public class AppInfoManager {
	/**
	 * Only log checks this flag. The AppLog.d calls inside getPackageInfo ignore it.
	 */
	public static boolean logEnabled = true;

	/**
	 * getInstance
	 * @return
	 */
	public static AppInfoManager getInstance(){
		return AppInfoManagerHolder.instance;
	}


	
	/**
	 * 在成员内部类，该类的实例与外部类的实例 没有绑定关系，而且只有被调用时 才会装载，从而实现了延迟加载
	 */
	public static class AppInfoManagerHolder {
		public static AppInfoManager instance = new AppInfoManager();
	}
 	/**
 	 * Guarded by synchronizing on the list itself. Notification in handlePackageChange holds the
 	 * same lock, so add and remove wait until a notification round finishes.
 	 */
 	public List<PackageChangeListener> listeners = null;
 	public PackageManager packageManager = null;
	
 	/**
 	 * Constructor
 	 */
	public AppInfoManager(){
		this.listeners = new ArrayList<PackageChangeListener>(); 
		this.packageManager = AppContextProvider.getContext().getPackageManager();
		// Creating the cache starts its background load of all installed packages.
		appInfoCache = new AppInfoCache(AppContextProvider.getContext());
	}
	
	/**
	 * addListener
	 * @param listener
	 */
	public void addListener(PackageChangeListener listener) {    
	    if( listener == null ) 
	    	return;
	    synchronized(this.listeners) {
		    // A listener already present, compared by equals, is not added again, so it is
		    // notified once per event.
		    if (!this.listeners.contains(listener)) {
		    	this.listeners.add(listener);
		    }
	    }
	}
	/**
	 * removeListener 
	 * @param listener
	 */
	public void removeListener(PackageChangeListener listener) {
	    if( listener == null ) 
	    	return;
		synchronized(this.listeners) {
			this.listeners.remove(listener);
		}
	}
	
	/**
	 * 详细处理 广播
	 */
	 public void handlePackageChange(Context context, final Intent intent) {
		Runnable task = new Runnable() {
			
			public void run() {
				try{
					String action = intent.getAction();
					
					boolean isUpdate = false;
					Bundle bundle = intent.getExtras();
					// isUpdate is false only when EXTRA_REPLACING is present and true. With no
					// extras, or no such key, it is true. So an ADDED or REMOVED broadcast sent as
					// part of an upgrade is skipped, while REPLACED is handled in every case.
					if (bundle != null && bundle.containsKey(Intent.EXTRA_REPLACING)) {
						if (!bundle.getBoolean(Intent.EXTRA_REPLACING))
							isUpdate = true;
					}else {
						isUpdate = true;
					}

					if ((action.equals(Intent.ACTION_PACKAGE_ADDED)) && isUpdate) {
						// The data string has the form package:<name>. Cutting its 8-character
						// prefix turns package:com.example into com.example.
						String packName = intent.getDataString().substring("package:".length());
						log("InnerPackageChangeListener onPackageAdded " + packName);
						// 更新应用信息缓存
						if (appInfoCache != null) {
							// The cache is updated before listeners run, so a listener that
							// queries the package in its callback reads what was just loaded.
							appInfoCache.cacheAppInfo(packName);
						}
						synchronized (listeners) {
							for (PackageChangeListener listener : listeners) {
								listener.onPackageAdded(packName);
							}
						}
					} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && isUpdate) {
						String packName = intent.getDataString().substring("package:".length());
						log("InnerPackageChangeListener onPackageRemoved " + packName);
						
						if (appInfoCache != null) {
							appInfoCache.evictAppInfo(packName);
						}
						synchronized (listeners) {
							for (PackageChangeListener listener : listeners) {
								listener.onPackageRemoved(packName);
							}
						}
					} else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
						String packName = intent.getDataString().substring("package:".length());
						log("InnerPackageChangeListener onPackageReinstall " + packName);
						
						if (appInfoCache != null) {
							appInfoCache.refreshAppInfo(packName);
						}
						synchronized (listeners) {
							for (PackageChangeListener listener : listeners) {
								listener.onPackageReinstalled(packName);
							}
								
						}
					}
				}catch(Throwable e){
				}
			}
		};
		
        ServiceLocator.get(ExposureThreadType.class).addTask(task, "AppInfoChange");
	}
	
	/**
	 * This null initializer runs before the constructor body, so the cache assigned in the
	 * constructor is the value that remains.
	 */
	public AppInfoCache appInfoCache = null;
	
	/**
	 * hasAppInfo
	 * @param pkgName
	 * @return
	 */
	public boolean hasAppInfo(String pkgName) {
		// A miss triggers a direct load that is cached if it succeeds, so this check can also add
		// an entry.
		return getCachedItem(pkgName) != null;
	}


    /**
     * 提供 信息bundle的 Build
     * @param packageName
     * @param type
     * @return
     */
    public DataBundle buildAppInfoBundle(String packageName, int type){
		DataBundle data = new DataBundle();
		// queryAppInfo reads the package name back from this key.
		data.put("pkgName", packageName);
		return queryAppInfo( data , type);
	}
	
	/**
	 * queryAppInfo
	 * 根据一系列flag查询应用信息
	 * @param data
	 * @return
	 */
	public DataBundle queryAppInfo( DataBundle data , int flags){
		if ( data == null ) return null;
		
		long currentTimeMillis = System.currentTimeMillis();
		String pkg = (String) data.get("pkgName");
        // A null item means the package is unknown or the lookup threw. In that case the method
        // returns null rather than the bundle, which already holds pkgName.
        AppInfoCacheItem appInfoItem = getCachedItem(pkg);
    	if ( appInfoItem != null ) {
    		fillAppInfo(appInfoItem, data, flags);
    		log( "getAppInfo cost " + ( System.currentTimeMillis() - currentTimeMillis ) + " pkg = "
					+ (String) data.get( "pkgName" ) );
    		return data;
    	}
		log( "appInfoCacheItem is null!");
    	return null;
	}
	
	/**
	 * 获取缓存的 AppInfoCacheItem
	 * @param pkgName
	 * @return
	 */
	public final AppInfoCacheItem getCachedItem(String pkgName) {
		long currentTimeMillis = System.currentTimeMillis();
		AppInfoCacheItem value = null;
		try{
			 // Any Throwable, including one from a null appInfoCache, is printed and turned into a
			 // null result.
			 value = appInfoCache.getAppInfo(pkgName);
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * log
	 * @param msg
	 */
	public final void log(String msg) {
		if (logEnabled) {
			AppLog.d("AppInfoManger" , msg);
		}
	}
	
	/**
	 * 填充bundle 软件属性参数
	 * 
	 * @param appCacheItem
	 * @param data
	 * @param flags
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public final void fillAppInfo(AppInfoCacheItem appCacheItem, DataBundle data, int flags) {
		if (( appCacheItem == null ) || ( data == null )) {
			return;
		}
		long time = System.currentTimeMillis();
		PackageInfo pack=null;
		// Bits 0x1 and 0x800 add the identity fields plus appName. A missing name is loaded and
		// written back to the cached item, so later queries skip that lookup.
		if (( flags & 0x1 ) != 0 || ( flags & 0x800 ) != 0) {
			data.put( "pkgName" , appCacheItem.packageName );
			data.put( "isSystem" , Boolean.valueOf( appCacheItem.isSystemApp ) );
			data.put( "isUpdateSystem" ,Boolean.valueOf( appCacheItem.isUpdatedSystemApp ) );
			data.put( "uid" , Integer.valueOf( appCacheItem.uid ) );
			if (appCacheItem.appName == null) {
				// GET_PERMISSIONS and GET_SIGNATURES are requested together, so this one
				// PackageInfo also serves the permission, signature and path blocks below.
				pack = getPackageInfo(appCacheItem.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
				if (pack != null && pack.applicationInfo != null) {
					appCacheItem.appName = getAppName(pack);
				}
			}
			data.put("appName" , appCacheItem.appName);
		}
		// Bits 0x2, 0x80 and 0x400 add the same identity fields but not the app name.
		if ((flags & 0x2) != 0 || (flags & 0x80) != 0
				|| (flags & 0x400) != 0) {
			data.put( "pkgName" , appCacheItem.packageName );
			data.put( "isSystem" , Boolean.valueOf( appCacheItem.isSystemApp ) );
			data.put("isUpdateSystem" , Boolean.valueOf( appCacheItem.isUpdatedSystemApp ) );
			data.put( "uid" , Integer.valueOf( appCacheItem.uid ) );
		}
		if ((flags & 0x8) != 0 || (flags & 0x200) != 0
				|| (flags & 0x100) != 0) {
			data.put( "version" , appCacheItem.versionName );
			data.put( "versionCode" , Integer.valueOf( appCacheItem.versionCode ) );
			// When the load succeeds, pack is fetched at most once per call: later blocks reuse it
			// and retry only while it is still null. For flags 0x18, this block loads it and the
			// 0x10 block reuses it.
			if ( pack == null ) {
				pack = getPackageInfo(appCacheItem.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
			}
			if ( pack != null && pack.applicationInfo != null) {
				try {
					File applicationAPK = new File( pack.applicationInfo.sourceDir );
					// size is the APK file's length in bytes. An exception here skips the rest of
					// this block without failing the call.
					data.put( "size" , (Long) ( applicationAPK.length() ) );
					// From Gingerbread on, lastUpdateTime from the PackageInfo is used. Earlier
					// SDKs fall back to the APK file's modification time.
					if (Build.VERSION_CODES.GINGERBREAD <= DeviceInfo.getSdkInt())
						data.put("lastModified" , pack.lastUpdateTime);
					else
						data.put("lastModified" , applicationAPK.lastModified());
				} catch ( Exception e ) {
				}
			}
		}
		
		if (( flags & 0x10 ) != 0 ) {
			String md5 = appCacheItem.extraInfo;
			// The MD5 is computed only when neither the background fill nor an earlier query
			// stored one. The result is written to extraInfo even when null, so a null is retried
			// on the next query.
			if (md5 == null) {
				if (pack == null) {
					pack = getPackageInfo(appCacheItem.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
				}
				md5 = getPackageMd5(pack);
				appCacheItem.extraInfo = md5;
			}
			data.put("signatureCermMD5" , md5);
		}
		if ((flags & 0x1000) != 0 ) {
			if (pack == null) {
				pack = getPackageInfo(appCacheItem.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
			}
			if (pack != null) {
				// Signatures are set only when a PackageInfo was loaded.
				data.setSignatures(pack.signatures);
			}
		}

		if (( flags & 0x20 ) != 0 ) {
			if ( pack == null ) {
				pack = getPackageInfo(appCacheItem.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
			}
			if ( pack != null) {
				data.put( "permissions" , pack.requestedPermissions );
			}
		}
		if (( flags & 0x40 ) != 0 ) {
			if ( pack == null ) {
				pack = getPackageInfo(appCacheItem.packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
			}
			if ( pack != null && pack.applicationInfo != null) {
				data.put( "apkPath" , pack.applicationInfo.sourceDir );
				
				// True when the application's FLAG_EXTERNAL_STORAGE bit is set.
				data.setOnExternalStorage(Boolean.valueOf(( pack.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0));

				String apkPath = pack.applicationInfo.sourceDir;
				
			}
			// isApk is put as false whenever bit 0x40 is set, even if no PackageInfo was found.
			data.put("isApk", Boolean.valueOf(false));
		}
		if (( flags & 0x4 ) != 0 ) {
			long getIconStartTime = System.currentTimeMillis();
			// May be null, and a null icon is still put under the icon key.
			Drawable icon = getAppIcon(appCacheItem.packageName);

			data.put( "icon" , icon );
			log("get icon cost " + ( System.currentTimeMillis() - getIconStartTime ) );
		}
		log("extractPackageInfo cost " + ( System.currentTimeMillis() - time));
	}

	/**
	 * 根据packageName获取对应的PackageInfo
	 * @param pkg
	 * @param flag
	 * @return
	 */
	public PackageInfo getPackageInfo(String pkg, final int flag) {
		final String packageName = pkg;
		AppLog.d("AppInfoManger", "before doTask getPackageInfo : " + packageName);
		// Runs the proxy lookup with the caller's flag in a ResultTask on the default executor and
		// returns getResult's value. A missing package or any exception gives null.
		ResultTask<PackageInfo> loader = new ResultTask<PackageInfo>(){

			@Override
			public PackageInfo doTask() {
					try {
						AppLog.d("AppInfoManger", "doTask getPackageInfo : " + packageName);
						PackageManagerProxy instance = PackageManagerProxy.getInstance();
						PackageInfo pi = instance.getPackageInfo2(packageName, flag);
						AppLog.d("AppInfoManger", "after doTask getPackageInfo : " + packageName);
						return pi;
					} catch (final RuntimeException e) {
						AppLog.e("AppInfoManger", e.getMessage());
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
			}

			@Override
			public PackageInfo onPreExecute() {
				return null;
			}
		};
		
		loader.execute( TaskExecutors.getDefault() );
		
		
		
		return loader.getResult();
	}
	
	/**
	 * 获取签名MD5
	 * 
	 * @param pkg
	 * @return
	 */
	public final String getPackageMd5(PackageInfo pkg) {
		if (pkg == null)
			return null;
	    // Only the package name is used. The proxy loads the package again with GET_SIGNATURES and
	    // hashes its first certificate.
	    return PackageManagerProxy.getInstance().getCertMd5(pkg.packageName);
	}
	
	/**
	 * getAppName 同过PackageManager获取应用名称
	 * @param pkg
	 * @return
	 */
	public final String getAppName(PackageInfo pkg) {
		if (pkg == null) return null;
		// Resolved by name through the proxy, which loads the label again instead of reading
		// pkg.applicationInfo.
		return PackageManagerProxy.getInstance().getAppName(pkg.packageName);
	}
	
	/**
	 * getAppIcon 通过packageManager获取应用程序图标
	 * @param packageName
	 * @return 应用程序图标
	 */
	public final Drawable getAppIcon(String packageName) {
		final String pkgName = packageName;
		ResultTask<Drawable> loader = new ResultTask<Drawable>(){

			@Override
			public Drawable doTask() {
				Drawable appIcon = null;
				try{
					// Uses this manager's PackageManager. Any failure leaves the icon null.
					appIcon = packageManager.getApplicationIcon(pkgName);
				}catch(Throwable e){
					e.printStackTrace();
				}
				return appIcon;
			}

			@Override
			public Drawable onPreExecute() {
				return null;
			}
		};
		loader.execute( TaskExecutors.getDefault() );
		return loader.getResult();
	}
}
