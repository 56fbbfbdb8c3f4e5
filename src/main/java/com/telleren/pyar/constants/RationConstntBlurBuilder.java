package com.telleren.pyar.constants;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java. The picture is first scaled down by a constant ratio, which both
 * speeds the blur up and strengthens it, then blurred with three box blur passes (close to a
 * Gaussian blur) over its pixels, and scaled back to its original size.
 */
public class RationConstntBlurBuilder {

    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 8;
    private static final int BLUR_PASSES = 3;

    private RationConstntBlurBuilder() {
    }

    /**
     * Returns a new blurred bitmap of the same size; the source bitmap is left unchanged.
     */
    public static Bitmap blur(Context context, Bitmap image) {
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);

        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < BLUR_PASSES; pass++) {
            // Horizontal pass into the buffer, then vertical pass back.
            boxBlur(pixels, buffer, width, height, 1, width);
            boxBlur(buffer, pixels, height, width, width, 1);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, image.getWidth(), image.getHeight(), true);
    }

    /**
     * Averages each pixel with BLUR_RADIUS neighbours on either side along one direction, with
     * edge pixels repeated past the border. The image is walked as lines of lineLength pixels:
     * step is the distance between neighbours in a line, lineStride the distance between lines.
     */
    private static void boxBlur(int[] in, int[] out, int lineLength, int lineCount, int step, int lineStride) {
        int window = 2 * BLUR_RADIUS + 1;
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStride;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -BLUR_RADIUS; i <= BLUR_RADIUS; i++) {
                int pixel = in[start + clamp(i, lineLength) * step];
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xFF;
                g += (pixel >> 8) & 0xFF;
                b += pixel & 0xFF;
            }
            for (int i = 0; i < lineLength; i++) {
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slide the window one pixel on.
                int leaving = in[start + clamp(i - BLUR_RADIUS, lineLength) * step];
                int entering = in[start + clamp(i + BLUR_RADIUS + 1, lineLength) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
