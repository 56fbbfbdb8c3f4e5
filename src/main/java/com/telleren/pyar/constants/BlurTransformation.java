/*
 * Glide bitmap transformation that blurs each loaded image with RenderScript's ScriptIntrinsicBlur
 * at a fixed radius of 10. The RenderScript context is created once per instance and reused, while
 * the allocations and script made in transform are destroyed at the end of each call.
 */
package com.telleren.pyar.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation
{
    private RenderScript rs;

    public BlurTransformation(Context context)
    {
        super();
        rs = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight)
    {

        // Copies into a mutable ARGB_8888 bitmap so the source stays untouched and the pixels
        // match the four-byte U8_4 element the blur script uses.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                rs,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED
        );
        Allocation output = Allocation.createTyped(rs, input.getType());

// Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);

// Set the blur radius
        script.setRadius(10);

// Start the ScriptIntrinisicBlur
        script.forEach(output);

// Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        script.destroy();

        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance hashes the same fixed string, so a change to the radius needs a new key,
        // or cached results from the old radius would be reused.
        messageDigest.update("blur transformation".getBytes());

    }
}
