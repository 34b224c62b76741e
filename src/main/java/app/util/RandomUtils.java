package app.util;

import java.util.Random;

/**
 * 随机数
 */
public class RandomUtils {
   /**
    * 随机产生0-N(不包含N)之间的数
    */
   public static int randomBelow(int N) {
      // randomBelow(1) always gives 0, and any N below 1 gives 0 without touching Random.
      if (N < 1) {
         return 0;
      } else {
         return randomInRange(0, N);
      }
   }

   /**
    * 随机生成一个整数， 范围: [M, N)。
    */
   public static int randomInRange(int M, int N) {
      // M=3, N=7 gives nextInt(4)+3, a value from 3 to 6. M equal to N reaches nextInt(0), which
      // throws IllegalArgumentException.
      if (M < 0 || M > N) {
         return 0;
      } else {
         Random localRandom = new Random();
         return localRandom.nextInt(N - M) + M;
      }
   }
}
