/*
 * Colour arithmetic on packed ARGB ints: converting CIE XYZ to sRGB, blending two colours
 * linearly, compositing one colour over another with alpha, and replacing a colour's alpha. Every
 * method is a static function of its arguments; compositeColors works out the combined alpha and
 * passes it to compositeComponent for each channel.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
  public static final ThreadLocal threadLocalCache = new ThreadLocal();

  public static int xyzToRgb(double x, double y, double z) {
    // The inputs are expected on a 0 to 100 scale. The matrix gives linear RGB, and dividing by
    // 100 brings each channel to 0 to 1.
    double r = (3.2406D * x + -1.5372D * y + -0.4986D * z) / 100.0D;
    double g = (-0.9689D * x + 1.8758D * y + 0.0415D * z) / 100.0D;
    double b = (0.0557D * x + -0.204D * y + 1.057D * z) / 100.0D;


    // sRGB gamma encoding: values up to 0.0031308 are scaled by 12.92, and larger ones become
    // 1.055 times v to the power 1/2.4, minus 0.055.
    r = r > 0.0031308D ? 1.055D * Math.pow(r, 0.4166666666666667D) - 0.055D : 12.92D * r;


    g = g > 0.0031308D ? 1.055D * Math.pow(g, 0.4166666666666667D) - 0.055D : 12.92D * g;


    b = b > 0.0031308D ? 1.055D * Math.pow(b, 0.4166666666666667D) - 0.055D : 12.92D * b;

    int roundedR = (int)Math.round(r * 255.0D);
    // Each channel is rounded to 0..255 and clamped, because out-of-gamut XYZ values can yield
    // negative results or results above 1.
    int red = roundedR < 0?0:Math.min(roundedR, 255);
    int roundedG = (int)Math.round(g * 255.0D);
    int green = roundedG < 0?0:Math.min(roundedG, 255);
    int roundedB = (int)Math.round(b * 255.0D);
    return Color.rgb(red, green, roundedB < 0?0:Math.min(roundedB, 255));
  }

  public static int blendColors(int color1, float ratio, int color2) {
    // A ratio of 0 returns color1 and 1 returns color2, and each channel is truncated. Blending
    // red 200 with red 100 at ratio 0.25 gives 0.75 times 200 plus 0.25 times 100, which is 175.
    float inverseRatio = 1.0F - ratio;
    float a = (float)Color.alpha(color1) * inverseRatio + (float)Color.alpha(color2) * ratio;
    float r = (float)Color.red(color1) * inverseRatio + (float)Color.red(color2) * ratio;
    float g = (float)Color.green(color1) * inverseRatio + (float)Color.green(color2) * ratio;
    float b = (float)Color.blue(color1) * inverseRatio + (float)Color.blue(color2) * ratio;
    return Color.argb((int)a, (int)r, (int)g, (int)b);
  }

  public static int compositeColors(int foreground, int background) {
    int bgAlpha = Color.alpha(background);
    int fgAlpha = Color.alpha(foreground);
    // Combined alpha is 255 minus (255 minus fg) times (255 minus bg) over 255. A foreground alpha
    // of 128 over an opaque background gives 255; over a transparent background it gives 255 minus
    // 127, which is 128.
    int a = 255 - (255 - fgAlpha) * (255 - bgAlpha) / 255;
    int r = ColorUtils.compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
    int g = ColorUtils.compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
    int b = ColorUtils.compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
    return Color.argb(a, r, g, b);
  }

  public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
    // A fully transparent result returns 0 instead of dividing by a zero alpha.
    if(a == 0) {
      return 0;
    } else {
      return TokenHelpers.weightedSum(255, fgA, bgC * bgA, fgC * 255 * fgA) / (a * 255);
    }
  }

  public static int withAlpha(int color, int alpha) {
    if(alpha >= 0 && alpha <= 255) {
      // The low 24 RGB bits are kept and the new alpha goes into the top byte; an alpha outside
      // 0..255 throws instead.
      return 16777215 & color | (alpha << 24);
    }
    else {
      throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
  }
}
