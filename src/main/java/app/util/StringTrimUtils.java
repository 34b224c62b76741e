package app.util;

public class StringTrimUtils {
   /**
    * 去掉字符串尾部的任意字符
    */
   public static String trimTrailing(String str, char[] a) {
      // Scans back from the end to the first character not in a: "ab.." with {'.'} gives "ab", and
      // a string made only of matching characters gives "". str must be non-null.
      int end = str.length() - 1;
      while (end >= 0) {
         if (!isExistCharInArray(str.charAt(end), a)) {
            return str.substring(0, end + 1);
         }
         end--;
      }
      return "";
   }

   public static boolean isExistCharInArray(char character, char[] c) {
      for (char x : c) {
         if (character == x) {
            return true;
         }
      }
      return false;
   }
}
