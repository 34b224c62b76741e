/*
 * Wraps the PackageManager calls used by the app info classes, getting the manager from the
 * application context on each call. For a non-empty input, the batch methods return a list of the
 * same length whose entries line up by index, with null where a lookup failed; callers rely on
 * this to pair names and MD5s with packages. The single-package helpers wrap one name in a list
 * and take the first entry. A signature MD5 comes from parsing the first signature as an X.509
 * certificate and hashing its encoded form.
 */
package app.info;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import base.common.AppContextProvider;
import app.zenderen.AppLog;
import app.util.Md5Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName PackageManagerProxy
 */
public class PackageManagerProxy {

    public PackageManagerProxy(){ }

    /**
     * getInstance
     * @return
     */
    public static PackageManagerProxy getInstance(){
        return PackageManagerProxy.PackageManagerProxyHolder.instance;
    }

    /**
     * 在成员内部类，该类的实例与外部类的实例 没有绑定关系，而且只有被调用时 才会装载，从而实现了延迟加载
     */
    public static class PackageManagerProxyHolder {
        public static PackageManagerProxy instance = new PackageManagerProxy();
    }


    public List<PackageInfo> getInstalledPackages2() {
        try {
            List<PackageInfo> installedPackages = null;
            PackageManager packageManager = AppContextProvider.getContext().getPackageManager();
            // Flag 0 means the returned PackageInfo objects carry no signatures or permissions.
            // Any exception makes the method return null rather than an empty list.
            installedPackages = packageManager.getInstalledPackages(0);
            return installedPackages;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getAppNames
     * @param pkgList
     * @return
     */
    public List<String> getAppNames(ArrayList<String> pkgList) {
        if (pkgList == null) return null;
        return loadAppNames(pkgList);
    }

    /**
     * 通过PackageManager从packageList中获取应用名称
     * returns final List<String> name
     * @param packageList
     * @return
     */
    public final ArrayList<String> loadAppNames(ArrayList<String> packageList) {
        if (packageList == null)
            return null;

        // One entry is added per input package, null when the lookup or the label load failed, so
        // the result size equals the input size.
        ArrayList<String> nameList = new ArrayList<String>(packageList.size());
        PackageManager packageManager = AppContextProvider.getContext().getPackageManager();
        for (String pkg : packageList) {
            String appName = null;
            try {
                PackageInfo pi = packageManager.getPackageInfo(pkg, 0);
                if (pi != null) {
                    appName = (String) pi.applicationInfo.loadLabel(packageManager);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            nameList.add(appName);
            AppLog.d("PMTaskProxy", "pkg = " + pkg + " name = " + appName);
        }
        return nameList;
    }

    /**
     * 签名MD5
     * @param packageList
     * @return
     */
    public final ArrayList<String> getCertMd5s(ArrayList<String> packageList) {
        if (packageList == null)
            return null;
        // An empty input returns null, not an empty list, and fetchNameMd5 treats that as a failed
        // batch.
        if (packageList.size() > 0) {
            ArrayList<String> md5List = new ArrayList<String>(packageList.size());
            PackageManager packageManager = AppContextProvider.getContext().getPackageManager();
            for (String pkg : packageList) {
                String md5 = null;
                try {
                    PackageInfo pi = packageManager.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
                    if (pi != null) {
                        md5 = computeCertMd5(pi);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppLog.d("PMTaskProxy", "pkg = " + pkg + " md5 = " + md5);
                // A null MD5 keeps its slot, so indexes stay aligned with packageList.
                md5List.add(md5);
            }
            return md5List;
        }
        return null;
    }

    /**
     * 根据packageName获取对应的PackageInfo
     * @param pkg
     * @param flag
     * @return
     */
    public PackageInfo getPackageInfo2(String pkg, int flag) {
        AppLog.d("PMTaskProxy", "getPackageInfo : " + pkg);
        try {
            // Only NameNotFoundException is caught and turned into null. Any other exception
            // reaches the caller.
            return AppContextProvider.getContext().getPackageManager().getPackageInfo(pkg, flag);
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装时返回 null
        }
        return null;
    }


    /**
     * 以string 的类型获取签名MD5
     * @param pkg
     * @return
     */
    public String getCertMd5(String pkg) {
        AppLog.d("PMTaskProxy", "getCertMd5 : pkg:" + pkg);
        if (pkg == null) {
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<String> pkgs = new ArrayList<String>();
        pkgs.add(pkg);
        AppLog.d("PMTaskProxy", "before getCertMd5s : pkg:" + pkg);
        // Goes through the batch path with a one-element list. A null or empty result gives a null
        // MD5.
        List<String> md5List = getMd5FromPm(pkgs);
        AppLog.d("PMTaskProxy", "after getCertMd5s : pkg:" + pkg);
        String md5 = null;
        if (md5List != null && md5List.size() > 0) {
            md5 = md5List.get(0);
        }
        AppLog.i("PMTaskProxy", "getCertMd5 cost:" + ( System.currentTimeMillis() - currentTimeMillis ) + " Md5 = " + md5);
        return md5;
    }

    public String getAppName(String pkg) {
        if (pkg == null) return null;

        long currentTimeMillis = System.currentTimeMillis();

        ArrayList<String> pkgs = new ArrayList<String>();
        pkgs.add(pkg);
        // Single-name form of getAppNames; the first entry, possibly null, is the name.
        List<String> nameList = getAppNames(pkgs);
        String appName = null;
        if (nameList != null && nameList.size() > 0) {
            appName = nameList.get(0);
        }
        AppLog.i("PMTaskProxy", "getAppName cost:" + ( System.currentTimeMillis() - currentTimeMillis ) + " name = " + appName);
        return appName;
    }

    /**
     * 对外 提供 获取MD5的接口
     * @param packageList
     * @return
     */
    public List<String> getMd5FromPm(ArrayList<String> packageList) {
        // packageList must be non-null, since its size is read here before the null check in
        // getCertMd5s.
        AppLog.d("PMTaskProxy", "foreground getMd5FromPm : pkg size:" + packageList.size());
        return getCertMd5s(packageList);
    }


    /**
     * 从 packageInfo 的第一个签名计算证书MD5
     * @param pkg
     * @return
     */
    public final String computeCertMd5(PackageInfo pkg) {
        if (pkg == null) return null;
        Signature[] signatures = pkg.signatures;
        // Only the first signature is hashed. With no signatures the MD5 is null.
        if (signatures == null || signatures.length <= 0) return null;
        String md5 = null;
        X509Certificate c = (X509Certificate) getCertificate(signatures[0]);
        if (c != null) {
            try {
                // The hash covers the certificate's encoded form from getEncoded, not the
                // Signature object itself.
                md5 = Md5Utils.toMd5Hex(c.getEncoded());
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
        }
        return md5;
    }

    /**
     * 获取 java.security.cert.Certificate 对象
     * @param sig
     * @return
     */
    public static Certificate getCertificate(Signature sig) {
        ByteArrayInputStream bis = new ByteArrayInputStream(sig.toByteArray());
        Certificate cert = null;
        try {
            // Any failure while parsing is printed and leaves cert null. The stream is closed in
            // finally in either case.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            cert = cf.generateCertificate(bis);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Throwable e){
            e.printStackTrace();
        } finally {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cert;
    }


}
