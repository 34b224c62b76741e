/*
 * Computes MD5 digests of strings and byte arrays and formats them as lowercase hexadecimal.
 * Failures surface as null or an empty string instead of exceptions.
 */
package app.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {
   public static byte[] md5(String text) {
      byte[] bytes = null;
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         // getBytes uses the platform default charset, so non-ASCII text hashes according to that
         // charset.
         digest.update(text.getBytes());
         bytes = digest.digest();
      } catch (Exception e) {
      }
      return bytes;
   }

   public static String md5Hex(String text) {
      String hex = "";
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         digest.update(text.getBytes());
         // BigInteger drops leading zeros, so a digest whose first byte is 0x0a yields a string
         // that starts with "a" and is shorter than 32 characters.
         hex = new BigInteger(1, digest.digest()).toString(16);
      } catch (Exception e) {
      }
      return hex;
   }

   public static String toHex(byte[] bytes) {
      if (bytes == null) {
         return null;
      }
      int length = bytes.length;
      StringBuilder stringBuilder = new StringBuilder(length * 2);
      int i = 0;
      while (i < length) {
         // 240 masks the high four bits and 15 the low four, so byte 0xA7 becomes "a7".
         stringBuilder.append("0123456789abcdef".charAt((bytes[i] & 240) >>> 4));
         stringBuilder.append("0123456789abcdef".charAt(bytes[i] & 15));
         i++;
      }
      return stringBuilder.toString();
   }

   /**
    * Lowercase hex MD5 of the bytes (32 characters), or null if hashing throws.
    */
   public static String toMd5Hex(byte[] bytes) {
      try {
         return toHex(MessageDigest.getInstance("MD5").digest(bytes));
      } catch (Exception e) {
         return null;
      }
   }
}
