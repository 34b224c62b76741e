package app.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {
   /**
    * Returns the raw 16-byte MD5 of the string's bytes in the platform default charset, or null if
    * hashing throws.
    */
   public static byte[] md5(String str) {
      byte[] bArr = null;
      try {
         MessageDigest instance = MessageDigest.getInstance("MD5");
         instance.update(str.getBytes());
         bArr = instance.digest();
      } catch (Exception e) {
      }
      return bArr;
   }

   /**
    * Hex MD5 of the string, or an empty string on failure.
    */
   public static String md5Hex(String str) {
      String str2 = "";
      try {
         MessageDigest instance = MessageDigest.getInstance("MD5");
         instance.update(str.getBytes());
         // BigInteger drops leading zeros, so a digest starting with byte 0x0f gives 31
         // characters, not 32.
         str2 = new BigInteger(1, instance.digest()).toString(16);
      } catch (Exception e) {
      }
      return str2;
   }

   /**
    * Lowercase hex, two characters per byte, so 0xA5 becomes "a5". A null array gives null and an
    * empty array gives "".
    */
   public static String toHex(byte[] bArr) {
      if (bArr == null) {
         return null;
      }
      int length = bArr.length;
      StringBuilder stringBuilder = new StringBuilder(length * 2);
      int i = 0;
      while (i < length) {
         // The mask and shift pick the high nibble; the mask stops sign extension on negative
         // bytes.
         stringBuilder.append("0123456789abcdef".charAt((bArr[i] & 240) >>> 4));
         stringBuilder.append("0123456789abcdef".charAt(bArr[i] & 15));
         i++;
      }
      return stringBuilder.toString();
   }

   /**
    * Lowercase hex MD5 of the bytes (32 characters), or null if hashing throws.
    */
   public static String toMd5Hex(byte[] bArr) {
      try {
         return toHex(MessageDigest.getInstance("MD5").digest(bArr));
      } catch (Exception e) {
         return null;
      }
   }
}
