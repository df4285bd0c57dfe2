/*
 * Makes a blurred, downscaled copy of a bitmap for Glide. transform shrinks the source by sampling
 * and then runs blurRows twice. The first pass blurs the rows and writes them transposed. The
 * second pass blurs the original columns the same way and transposes back, so pixels ends up
 * blurred in both directions and in its first layout.
 */
package lib.common.image.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs a bitmap for Glide: scales it down by sampling, then blurs it with a box of the given
 * radius, once across and once down.
 */
public class ImageTransform extends BitmapTransformation {
    public final int radius;
    public final int sampling;

    public ImageTransform(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division, floored at one pixel: a 1000x500 source with sampling 4 gives 250x125.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        Bitmap.createScaledBitmap(toTransform, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        blurRows(pixels, turned, w, h);
        blurRows(turned, pixels, h, w);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with radius neighbours on both sides of its row (edges repeat) and
     * writes the rows of src (w x h) as the columns of dst (h x w).
     */
    public void blurRows(int[] src, int[] dst, int w, int h) {
        int n = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                // Seeds the window for x = 0 with indices clamped into the row: for radius 1 and
                // the row a b c it holds a, a, b.
                add(sum, src[y * w + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, src[y * w + Math.min(x + radius + 1, w - 1)], 1);
                // Slides the window one step, adding the pixel that enters at x + radius + 1 and
                // dropping the one that leaves at x - radius, both clamped; the row a b c gives
                // (2a+b)/3, (a+b+c)/3 and (b+2c)/3.
                add(sum, src[y * w + Math.max(x - radius, 0)], -1);
            }
        }
    }

    public static void add(int[] sum, int pixel, int sign) {
        // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * (pixel >> 16 & 0xff);
        sum[2] += sign * (pixel >> 8 & 0xff);
        sum[3] += sign * (pixel & 0xff);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("lib.common.image.util.ImageTransform" + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
