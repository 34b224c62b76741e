/* Stand-in for the TMSDK ad entity com.tmsdk.module.ad.StyleAdEntity, which no registry serves: a plain holder. */
package com.tmsdk.module.ad;

public class StyleAdEntity {
    /** style id */
    public int a;
    /** icon url */
    public String e;
    /** main title */
    public String f;
    /** pkg */
    public String g_3;
    /** sub title */
    public String h;
    /** video url */
    public String i;
    /** big picture url */
    public String j;
    /** download url */
    public String k;
    /** task type */
    public int l;
    /** unique key */
    public String p;
    /** package name */
    public String q;
}
