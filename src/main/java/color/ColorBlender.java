/*
 * Composites one ARGB color over another per channel using integer math, and can replace a color's
 * alpha byte.
 */
package color;

import android.graphics.Color;

public class ColorBlender {
    public static int blend(int bottomColor, int topColor) {
        int topAlpha = Color.alpha(topColor);
        int bottomAlpha = Color.alpha(bottomColor);
        int finalAlpha = combineAlpha(bottomAlpha, topAlpha);
        return Color.argb(finalAlpha,
                blendChannel(Color.red(bottomColor), bottomAlpha, Color.red(topColor), topAlpha, finalAlpha),
                blendChannel(Color.green(bottomColor), bottomAlpha, Color.green(topColor), topAlpha, finalAlpha),
                blendChannel(Color.blue(bottomColor), bottomAlpha, Color.blue(topColor), topAlpha, finalAlpha));
    }

    private static int combineAlpha(int bottomAlpha, int topAlpha) {
        // Two layers at alpha 128 give 255 - 127*127/255 = 192.
        return 255 - (255 - topAlpha) * (255 - bottomAlpha) / 255;
    }

    private static int blendChannel(int bottom, int bottomAlpha, int top, int topAlpha, int finalAlpha) {
        // When both inputs are fully transparent, returning 0 avoids dividing by zero.
        if (finalAlpha == 0) {
            return 0;
        }
        // For example, black at alpha 128 over opaque white gives a final alpha of 255 and red =
        // 255*255*127/(255*255) = 127.
        return (top * 255 * topAlpha + bottom * bottomAlpha * (255 - topAlpha)) / (finalAlpha * 255);
    }

    public static int withAlpha(int baseColor, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the RGB bits and writes alpha into the top byte, so 0xFF112233 with alpha 128
        // gives 0x80112233.
        return (baseColor & 0x00FFFFFF) | (alpha << 24);
    }
}
