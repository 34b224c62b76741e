/*
 * Callbacks that AppInfoManager invokes with a package name on add, removal or reinstall.
 */
package app.info;

public interface PackageChangeListener{

	public void onPackageAdded(String packageName);
	
	public void onPackageRemoved(String packageName);
	
	public void onPackageReinstalled(String packageName);
}
