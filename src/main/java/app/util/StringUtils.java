/*
 * Static string checks for blank and all-digit input.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String类型的常用操作
 */
public final class StringUtils {

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    }

    /**
     * 字符串是否null或空格串
     *
     * @param value 字符串
     * @return 如果str是null，返回true；如果str全是空格，也返回true；否则返回false
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() < 1;
    }

    /**
     * 检查字符串是否全部由数字组成，并且不包含小数点与符号，如若包含返回false
     *
     * @param value 要检查的字符
     * @return 结果
     */
    public static boolean isDigits(String value) {
        if (isBlank(value)) {
            return false;
        }
        // matches() requires the whole string to be digits, so "12" passes while "+5", "1.0" and "
        // 12" fail; the blank check first rejects "", which "[0-9]*" alone would accept.
        Pattern pattern = Pattern.compile("[0-9]*"); // 判断是否为整数
        Matcher isNum = pattern.matcher(value);
        return isNum.matches();
    }
}
