/*
 * Creates and drives the platform's hidden package parser through reflection, choosing constructor
 * and parsePackage signatures by SDK level; every failure is logged and returns null.
 */
package app.imageloader;

import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;

import app.zenderen.AppLog;

public class PackageParserCompat {

	public static Object createPackageParser(String packageFilePath) {
		Object pkgParser = null;
    try {
    	// From API 21 the parser has a no-argument constructor, reached by passing null arguments.
    	if (Build.VERSION.SDK_INT >= 21) {
    		pkgParser = ReflectionUtils.newInstance2("android.content.pm.PackageParser", null);
    	} else { // older parsers take the archive path
    		pkgParser = ReflectionUtils.newInstance2("android.content.pm.PackageParser", new Object[] { packageFilePath });
    	}
    } catch (Exception e) {
    	AppLog.error("--PackageUtil--", e.getMessage(), e);
    }
    return pkgParser;
	}

	public static Object parsePackage(Object pkgParser, File sourceFile, String destCodePath, 
			DisplayMetrics metrics, int flags) {
		Object parserPkg = null;
		try {
			if (Build.VERSION.SDK_INT >= 21) {
				parserPkg = ReflectionUtils.invokeMethod(pkgParser, 
						"parsePackage", new Object[]{sourceFile, Integer.valueOf(flags)});
			} else {// older parsers also take the code path and display metrics
				// The arguments' runtime classes pick the method, so here destCodePath and metrics
				// must be non-null, or the lookup fails and null is returned.
				parserPkg = ReflectionUtils.invokeMethod(pkgParser, 
						"parsePackage", new Object[]{sourceFile, destCodePath, metrics, Integer.valueOf(flags)});
			}
		} catch (Exception e) {
			AppLog.error("--PackageUtil--", e.getMessage(), e);
		}
		return parserPkg;
	}
}
