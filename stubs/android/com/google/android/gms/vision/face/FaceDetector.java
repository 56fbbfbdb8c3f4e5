// Stand-in for com.google.android.gms.vision.face.FaceDetector (play-services-vision): finds faces
// with a plain skin-tone heuristic instead of Google's model.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

/**
 * Counts faces as skin-coloured regions. The picture is sampled on a grid of at most
 * {@link #GRID} cells along its longer side; a cell is skin when its pixel passes the RGB rule of
 * Kovac, Peer and Solina (2003): R > 95, G > 40, B > 20, max - min > 15, |R - G| > 15, R > G and
 * R > B. Each 4-connected group of skin cells is one face when it
 * <ul>
 * <li>covers at least 1% of the grid,</li>
 * <li>does not touch all four edges (a picture filled with one skin colour has no face),</li>
 * <li>has a bounding box between 1:2.5 and 2.5:1, and</li>
 * <li>fills at least half of that box (an oval fills about 79%).</li>
 * </ul>
 * Landmarks and tracking are not computed.
 */
public class FaceDetector {

    public static final int ALL_LANDMARKS = 1;

    private static final int GRID = 64;

    private FaceDetector() {
    }

    /**
     * The heuristic needs no downloaded model, so it is always ready.
     */
    public boolean isOperational() {
        return true;
    }

    public SparseArray<Face> detect(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, (float) GRID / Math.max(width, height));
        int gw = Math.max(1, Math.round(width * scale));
        int gh = Math.max(1, Math.round(height * scale));

        boolean[] skin = new boolean[gw * gh];
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                int pixel = bitmap.getPixel((int) ((x + 0.5f) * width / gw), (int) ((y + 0.5f) * height / gh));
                skin[y * gw + x] = isSkin(Color.red(pixel), Color.green(pixel), Color.blue(pixel));
            }
        }

        SparseArray<Face> faces = new SparseArray<>();
        int[] stack = new int[gw * gh];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start]) {
                continue;
            }
            // Flood-fills one region, clearing its cells so it is counted once.
            int area = 0;
            int minX = gw, minY = gh, maxX = -1, maxY = -1;
            int top = 0;
            stack[top++] = start;
            skin[start] = false;
            while (top > 0) {
                int cell = stack[--top];
                int x = cell % gw;
                int y = cell / gw;
                area++;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                if (x > 0 && skin[cell - 1]) {
                    skin[cell - 1] = false;
                    stack[top++] = cell - 1;
                }
                if (x < gw - 1 && skin[cell + 1]) {
                    skin[cell + 1] = false;
                    stack[top++] = cell + 1;
                }
                if (y > 0 && skin[cell - gw]) {
                    skin[cell - gw] = false;
                    stack[top++] = cell - gw;
                }
                if (y < gh - 1 && skin[cell + gw]) {
                    skin[cell + gw] = false;
                    stack[top++] = cell + gw;
                }
            }
            int boxWidth = maxX - minX + 1;
            int boxHeight = maxY - minY + 1;
            boolean bigEnough = area * 100 >= gw * gh;
            boolean touchesAllEdges = minX == 0 && minY == 0 && maxX == gw - 1 && maxY == gh - 1;
            boolean faceShaped = boxWidth * 2.5f >= boxHeight && boxHeight * 2.5f >= boxWidth
                    && area * 2 >= boxWidth * boxHeight;
            if (bigEnough && !touchesAllEdges && faceShaped) {
                faces.append(faces.size(), new Face());
            }
        }
        return faces;
    }

    /**
     * The heuristic holds no native resources, so there is nothing to free.
     */
    public void release() {
    }

    private static boolean isSkin(int r, int g, int b) {
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * Kept for the real API; the heuristic looks at single pictures and tracks nothing.
         */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        /**
         * Kept for the real API; the heuristic finds no landmarks.
         */
        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
