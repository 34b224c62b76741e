package vallavel.com.novel.bean;

/**
 * The last known location that the ad reports carry; empty while unknown.
 */
public class FlagBean {
    public static String LAT = "";
    public static String Lon = "";
}
