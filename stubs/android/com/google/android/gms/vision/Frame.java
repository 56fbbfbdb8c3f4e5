// Stand-in for com.google.android.gms.vision.Frame (play-services-vision): the picture handed to a
// detector.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap mBitmap;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public static class Builder {

        private final Frame mFrame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            mFrame.mBitmap = bitmap;
            return this;
        }

        /**
         * Real build throws without a bitmap; this returns anyway.
         */
        public Frame build() {
            return mFrame;
        }
    }
}
