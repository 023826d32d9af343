/*
 * Checks that MathClass.ratio leaves a width and height reduced to lowest terms in xRat and yRat.
 */
package com.calroria.christmaswallpapersapp.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathClassTest {

   @Test
   public void ratioIsInLowestTerms() {
      MathClass math = new MathClass();
      // 1920 and 1080 share the factor 120, giving 16:9.
      math.ratio(1920, 1080);
      assertEquals(16, math.xRat);
      assertEquals(9, math.yRat);
   }

   @Test
   public void noSizePreferenceGivesZeroToZero() {
      MathClass math = new MathClass();
      math.ratio(0, 0);
      assertEquals(0, math.xRat);
      assertEquals(0, math.yRat);
   }
}
