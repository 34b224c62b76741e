/*
 * Gathers device identifiers and small general-purpose helpers for an Android app. The telephony
 * and Wi-Fi getters read their value through the context from AppContextProvider. When
 * hashDeviceIds is set they store it hashed with an "M_" prefix, and they cache it in a public
 * static field that later calls return directly. generateUniqueId combines two of these cached
 * identifiers with the clock and a random number. The remaining methods are stateless helpers for
 * clamping, URL rewriting and encoding, IP validation, process lookup, time formatting and a build
 * fingerprint. Failures are swallowed and turned into fallbacks such as "UNKNOWN", "" or null
 * rather than thrown.
 */
package device.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import base.common.AppContextProvider;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Device Utils
 */
public class DeviceUtils{

    /**
     * Pins value into [min, max]; callers must keep min <= max, otherwise the result is always
     * max.
     */
    public static int clamp(int value, int min, int max){
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Returns the fallback when the value is out of range and the fallback itself lies in range;
     * otherwise clamps the value.
     */
    public static int clampOrFallback(int value, int min, int max, int defaultValue){

        // The fallback wins only when value is outside the range and the fallback is inside it:
        // (15, 0, 10, 5) returns 5, while (15, 0, 10, 20) clamps to 10 and (7, 0, 10, 5) returns
        // 7.
        if(value >= min && value <= max || defaultValue < min || defaultValue > max){
            return clamp(value, min, max);
        }

        return defaultValue;
    }

    /**
     * Lazily filled caches shared by the getters below; being public, other code can preset them
     * or reset them to blank to force a fresh lookup.
     */
    public static String                     deviceId   = "";
    public static String                     subscriberId = "";
    public static String                     macAddress = "";
    public static String                     androidId = "";

    public static String getDeviceId2(){
        // The lookup runs only while the cache is blank, so after the first call the stored id,
        // hashed id or "UNKNOWN" is returned unchanged.
        if(isBlank(deviceId)){

            String id = "";
            try{
                TelephonyManager tm = (TelephonyManager) AppContextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // Any throwable, such as a missing service or permission, leaves id empty and
                // falls through to the "UNKNOWN" default.
                id = tm.getDeviceId();
            }catch(Throwable e){
            }

            if(!TextUtils.isEmpty(id)){
                if(AppContextProvider.hashDeviceIds){
                    try{
                        // If hashing throws, deviceId stays blank and the check below turns it
                        // into "UNKNOWN".
                        deviceId = "M_" + HashUtils.hash(id);
                    }catch(Throwable e){
                    }
                }else{
                    deviceId = id;
                }
            }
            // "UNKNOWN" is not blank, so a failed lookup is cached too and is not retried while
            // the field holds it.
            if(TextUtils.isEmpty(deviceId)){
                deviceId = "UNKNOWN";
            }
        }
        return deviceId;
    }

    public static String getSubscriberId2(){
        // Same cache, optional hash and "UNKNOWN" rules as getDeviceId2, applied to the subscriber
        // id.
        if(isBlank(subscriberId)){

            String id = "";
            try{
                TelephonyManager tm = (TelephonyManager) AppContextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                id = tm.getSubscriberId();//用户唯一标识
            }catch(Throwable e){
            }

            if(!TextUtils.isEmpty(id)){
                if(AppContextProvider.hashDeviceIds){
                    try{
                        subscriberId = "M_" + HashUtils.hash(id);
                    }catch(Throwable e){
                    }
                }else{
                    subscriberId = id;
                }
            }
            if(TextUtils.isEmpty(subscriberId)){
                subscriberId = "UNKNOWN";
            }
        }
        return subscriberId;
    }

    public static String readCmdline(int pid){
        String result = null;

        // For pid 1234 this reads "/proc/1234/cmdline"; only the first line is returned, and null
        // comes back when the file can't be opened or is empty.
        String path = "/proc/" + pid + "/cmdline";
        BufferedReader bufferedReader = null;
        try{
            bufferedReader = new BufferedReader(new FileReader(path));
            result = bufferedReader.readLine();
            if(!TextUtils.isEmpty(result))
                result = result.trim();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // The reader is closed in finally so the file handle is released even when reading
            // throws.
            if(bufferedReader != null){
                try{
                    bufferedReader.close();
                }catch(IOException e){
                }
            }
        }
        return result;
    }

    public static String formatTime(long time, String pattern){
        try{
            // A new formatter is built per call using the default locale and time zone; an invalid
            // pattern throws IllegalArgumentException, which is caught and yields "".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return simpleDateFormat.format(calendar.getTime());
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String getProcessName(Context context, int pid){

        ActivityManager manager = null;
        // A null service or failed cast leaves manager null, and the method then returns null.
        Object obj = context.getSystemService(Context.ACTIVITY_SERVICE);
        if(obj != null){
            try{
                manager = (ActivityManager) obj;
            }catch(Throwable e){
                e.printStackTrace();
            }
        }
        if(manager == null)
            return null;

        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // Linear scan of the running processes; the first entry whose pid matches wins, and null
        // is returned when none matches or the list is empty.
        if(processes != null && processes.size() > 0){
            int count = processes.size();
            for(int i = 0; i < count; i++){
                ActivityManager.RunningAppProcessInfo appProcess = processes.get(i);
                if(appProcess != null && appProcess.pid == pid){
                    return appProcess.processName;
                }
            }
        }

        return null;
    }

    public static String replaceHost(String url, String hostName){

        try{
            URL _url = new URL(url);
            StringBuilder sb = new StringBuilder();
            sb.append(_url.getProtocol());
            sb.append("://");
            sb.append(hostName);
            // getPort returns -1 when the URL has no explicit port, so the default-port case adds
            // no ":port".
            if(_url.getPort() != -1)
                sb.append(":" + _url.getPort());
            sb.append(_url.getPath());
            if(!TextUtils.isEmpty(_url.getQuery()))
                sb.append("?" + _url.getQuery());
            if(!TextUtils.isEmpty(_url.getRef()))
                sb.append("#" + _url.getRef());
            return sb.toString();
        }catch(MalformedURLException e){
            e.printStackTrace();

            return url;
        }
    }

    public static String encodeParam(String param, boolean isMutipleValue){
        String result = "";

        try{
            if(TextUtils.isEmpty(param)){
                result = "";
            }else{
                String value = param;
                if(isMutipleValue){
                    // Multi-value params are cut to their first 30 characters before encoding, so
                    // the encoded result can still be longer than 30 once characters expand to
                    // %XX.
                    if(value.length() > 30){
                        value = value.substring(0, 30);
                    }
                }
                // URLEncoder uses form encoding, so spaces become '+'; any throwable makes the
                // method return "".
                value = URLEncoder.encode(value, "UTF-8");
                result = value;
            }
        }catch(Throwable e){
            result = "";
        }
        return result;
    }

    public static boolean isBlank(String value){
        // Whitespace-only strings count as blank, which the id caches rely on to decide whether to
        // fetch.
        return (value == null || value.trim().length() == 0);
    }

    public static boolean isEmptyArray(byte[] value){
        return (value == null || value.length <= 0);
    }

    public static String encodeUrl(String unencodeUrl){
        String result = "";

        try{
            if(TextUtils.isEmpty(unencodeUrl)){
                result = "";
            }else{
                // Null or empty input and any encoding failure both yield "", so callers cannot
                // tell these cases apart.
                result = URLEncoder.encode(unencodeUrl, "UTF-8");
            }
        }catch(Throwable e){
            result = "";
        }

        return result;
    }

    public static String getPackageName(){
        String packageName = null;

        // Returns null when AppContextProvider has no context yet.
        Context myContext = AppContextProvider.getContext();
        if(myContext == null){
            return null;
        }
        packageName = myContext.getPackageName();
        return packageName;
    }

    public static String resolveHostAddress(String hostname){
        String result = "";

        try{
            // Resolving a name may block on a network lookup; any failure leaves the empty-string
            // result.
            InetAddress myaddr = InetAddress.getByName(hostname);
            result = myaddr.getHostAddress();
        }catch(Throwable e){
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isExternalStorageMounted(){

        // True only when the external storage state equals MEDIA_MOUNTED.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if(sdCardExist){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isValidIp(String value){
        if(TextUtils.isEmpty(value)){
            return false;
        }

        if(value.contains(":")){
            // A colon routes to the IPv6 check, with surrounding brackets removed first, so
            // "[::1]" is checked as "::1".
            if(value.charAt(0) == '[' && value.charAt(value.length() - 1) == ']'){
                return Ipv6Check.isValid(value.substring(1, value.length() - 1));
            }else{
                // 没有[]的情况
                return Ipv6Check.isValid(value);
            }
        }

        String[] arr = value.split("\\.");
        if(arr.length != 4){
            return false;
        }
        for(String s : arr){
            try{
                int k = Integer.parseInt(s);
                if(k < 0 || k > 255){
                    return false;
                }
            }catch(NumberFormatException e){
                return false;
            }
        }
        return true;
    }

    public static int randomInt(){
        // Math.random is in [0, 1), so the result lies in 0..Integer.MAX_VALUE-1 and is never
        // negative.
        double random = Math.random();
        random = random * Integer.MAX_VALUE;
        return (int) random;
    }

    public static String getMacAddress3(){
        // Uses the same caching, hashing and "UNKNOWN" rules as getDeviceId2, reading the Wi-Fi
        // connection info through the application context.
        if(isBlank(macAddress)){
            String addr = "";
            try{
                WifiManager wifi = (WifiManager) AppContextProvider.getContext().getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                addr = info.getMacAddress();
            }catch(Throwable e){
            }
            if(!TextUtils.isEmpty(addr)){
                if(AppContextProvider.hashDeviceIds){
                    try{
                        macAddress = "M_" + HashUtils.hash(addr);
                    }catch(Throwable e){
                    }
                }else{
                    macAddress = addr;
                }
            }
            if(TextUtils.isEmpty(macAddress)){
                macAddress = "UNKNOWN";
            }
        }
        return macAddress;
    }

    public static String generateUniqueId(){
        StringBuilder sb = new StringBuilder();
        try{
            // Calling the two getters also fills their caches as a side effect; the clock and the
            // random int make each result differ between calls.
            sb.append(getDeviceId2());
            sb.append(getMacAddress3());
            sb.append(System.currentTimeMillis());
            sb.append(randomInt());
            return HashUtils.hash(sb.toString());
        }catch(Throwable e){
            e.printStackTrace();
            // If hashing fails, the current time in milliseconds is returned as the id instead.
            return "" + System.currentTimeMillis();
        }
    }

    public static String getAndroidId(){
        try{
            // A null ANDROID_ID is stored but stays blank, so it is fetched again next time; an
            // exception returns "" without changing the field.
            if(isBlank(androidId)){
                String id = Settings.Secure.getString(AppContextProvider.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                androidId = id;
            }
        }catch(Throwable e){
            return "";
        }
        return androidId;
    }

    public static String getBuildSignature(){
        try{
            StringBuilder sb = new StringBuilder();
            // Produces a 15-character string made of the fixed two-character prefix followed by
            // one digit per Build field, each digit being that field's length mod 10; for example,
            // a BOARD of length 12 contributes 2. A null field throws and the method returns "".
            sb.append("35");
            sb.append(android.os.Build.BOARD.length() % 10);
            sb.append(android.os.Build.BRAND.length() % 10);
            sb.append(android.os.Build.CPU_ABI.length() % 10);
            sb.append(android.os.Build.DEVICE.length() % 10);
            sb.append(android.os.Build.DISPLAY.length() % 10);
            sb.append(android.os.Build.HOST.length() % 10);
            sb.append(android.os.Build.ID.length() % 10);
            sb.append(android.os.Build.MANUFACTURER.length() % 10);
            sb.append(android.os.Build.MODEL.length() % 10);
            sb.append(android.os.Build.PRODUCT.length() % 10);
            sb.append(android.os.Build.TAGS.length() % 10);
            sb.append(android.os.Build.TYPE.length() % 10);
            sb.append(android.os.Build.USER.length() % 10); // 13
            return sb.toString();
        }catch(Throwable e){
            return "";
        }
    }
}
