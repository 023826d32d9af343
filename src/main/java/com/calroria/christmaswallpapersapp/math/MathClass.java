package com.calroria.christmaswallpapersapp.math;

public class MathClass {

   int gcd(int p, int q) {
      if (q == 0) return p;
      return gcd(q, p % q);
   }

   public int xRat;
   public int yRat;

   /**
    * Reduces a:b to lowest terms, e.g. 1920x1080 gives 16:9. 0x0 (no size preference) gives 0:0.
    */
   public void ratio(int a, int b) {
      int divisor = gcd(a, b);
      if (divisor == 0) divisor = 1;
      xRat = a / divisor;
      yRat = b / divisor;
   }
}
