/*
 * Turns a picked bitmap into the set of PNG files the app uploads, and holds related image and
 * device helpers. Each picker method first writes a size-capped copy of the whole picture. It then
 * crops the bitmap to a centre square and writes fixed square sizes: 640 and 200 for gallery
 * pictures, plus 100 and a blurred copy of the 640 file for profile pictures. All files go to the
 * app's private files directory, and if any step fails the picker returns an empty list. Other
 * helpers load a file as a downsampled, EXIF-rotated bitmap, fetch a circle-masked bitmap from a
 * URL, blur, resize and rotate bitmaps, delete files, enter immersive mode and detect a front
 * camera.
 */
package com.telleren.pyar.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.media.ExifInterface;
import android.view.View;

import com.telleren.pyar.R;
import com.telleren.pyar.constants.RationConstntBlurBuilder;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers platform calls marked deprecated, such as the android.hardware.Camera API
 * used by hasFrontCamera.
 */
@SuppressWarnings("deprecation")
public class ImagePickerUtility {

    /**
     * Returns five files in a fixed order: the capped original, 640, 200, 100, then the blurred
     * image. It returns an empty list, never a partial one, when any writer returns null, so
     * callers can test for emptiness alone.
     */
    public static List<File> getProfilePicImages(Context context, Bitmap bitmap) {
        List<File> files = new ArrayList<>();

        // Kept in a local so the square crop can replace it for the resized files, while the first
        // file is still written from the uncropped picture.
        Bitmap originalBitmap = bitmap;

        // The writer caps the size but keeps the aspect ratio, so this first file is the only one
        // that is not square.
        File originalFile = getOriginalResizeImageFile(context, originalBitmap, ConstantVariables.IMAGE_UPLOAD_MAX_HEIGHT, ConstantVariables.IMAGE_UPLOAD_MAX_WIDTH);

        if(originalFile != null) {
            files.add(originalFile);
        } else {
            return new ArrayList<>();
        }

        File file640;
        File file200;
        File file100;

        // Non-square images get a centre square crop, so the square resizes below keep the
        // picture's proportions.
        if(originalBitmap.getWidth() != originalBitmap.getHeight()) {
            // If cropping fails it returns null, and the next resize call then fails inside its
            // catch-all, so the method still ends with an empty list.
            originalBitmap = createCroppedBitmap(originalBitmap);
        }

        file640 = getResizeImageFile(context, originalBitmap, 640);

        if(file640 != null) {
            files.add(file640);
        } else {
            return new ArrayList<>();
        }

        file200 = getResizeImageFile(context, originalBitmap, 200);
        if(file200 != null) {
            files.add(file200);
        } else {
            return new ArrayList<>();
        }

        file100 = getResizeImageFile(context, originalBitmap, 100);

        if(file100 != null) {
            files.add(file100);
        } else {
            return new ArrayList<>();
        }

        // Index 1 is the 640 file, because the list always holds the original at index 0 when this
        // line is reached; the blur is made from that file, not from the bitmap in memory.
        File blurredFile = getBlurImage(context, files.get(1));
        if(blurredFile != null) {
            files.add(blurredFile);
        } else {
            return new ArrayList<>();
        }

        return files;
    }

    /**
     * Same pipeline as getProfilePicImages, but it stops after the 640 and 200 squares, so a
     * successful call returns exactly three files.
     */
    public static List<File> getGalleryPicImages(Context context, Bitmap bitmap) {
        List<File> files = new ArrayList<>();

        Bitmap originalBitmap = bitmap;

        File originalFile = getOriginalResizeImageFile(context, originalBitmap, ConstantVariables.IMAGE_UPLOAD_MAX_HEIGHT, ConstantVariables.IMAGE_UPLOAD_MAX_WIDTH);

        if(originalFile != null) {
            files.add(originalFile);
        } else {
            return new ArrayList<>();
        }

        File file640;
        File file200;

        if(originalBitmap.getWidth() != originalBitmap.getHeight()) {
            originalBitmap = createCroppedBitmap(originalBitmap);
        }

        file640 = getResizeImageFile(context, originalBitmap, 640);

        if(file640 != null) {
            files.add(file640);
        } else {
            return new ArrayList<>();
        }

        file200 = getResizeImageFile(context, originalBitmap, 200);
        if(file200 != null) {
            files.add(file200);
        } else {
            return new ArrayList<>();
        }

        return files;
    }

    /**
     * Cuts the largest centred square out of the bitmap, with a side equal to the shorter
     * dimension. It returns null if the platform call throws.
     */
    private static Bitmap createCroppedBitmap(Bitmap bitmap) {
        try {
            Bitmap croppedBitmap;
            if(bitmap.getWidth() >= bitmap.getHeight()) {

                // For a 1200x800 image, x = 600 - 400 = 200, giving an 800x800 square that runs
                // from x 200 to 1000.
                croppedBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - bitmap.getHeight() / 2, 0,
                        bitmap.getHeight(), bitmap.getHeight()
                );

            } else {

                // For an 800x1200 image, y = 600 - 400 = 200, giving an 800x800 square that runs
                // from y 200 to 1000.
                croppedBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                        bitmap.getWidth(), bitmap.getWidth()
                );
            }

            return croppedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the bitmap down only when either side exceeds its limit, then writes it as a PNG
     * under a millisecond-stamped name. On an IOException, an OutOfMemoryError or any other
     * Throwable it shows an alert and returns null, and the callers treat null as failure.
     */
    private static File getOriginalResizeImageFile(Context context, Bitmap imageBitmap, int maxHeight, int maxWidth) {
        try {
            File file;
            int originalHeight = imageBitmap.getHeight();
            int originalWidth = imageBitmap.getWidth();
            Bitmap originalBitmap;
            int height, width;
            // Smaller images pass through at their own size.
            if(originalWidth > maxWidth || originalHeight > maxHeight) {
                if(originalHeight > originalWidth) {
                    // A portrait image takes maxWidth as its new height. With a limit of 1000, a
                    // 2000x3000 image becomes 666x1000, because 1000 * (2000 / 3000) truncates to
                    // 666.
                    height = maxWidth;
                    width = (int) (height * ((float) originalWidth / (float) originalHeight));
                } else if(originalWidth > originalHeight) {
                    // Landscape example with a limit of 1000: a 3000x2000 image becomes 1000 wide
                    // and (int)(1000 * 0.666…) = 666 high.
                    height = (int) (maxWidth * ((float) originalHeight / (float) originalWidth));
                    width = maxWidth;
                } else if(originalHeight == originalWidth) {
                    height = maxHeight;
                    width = maxWidth;
                } else {
                    height = -1;
                    width = -1;
                }
            } else {
                height = originalHeight;
                width = originalWidth;
            }
            // Filtering is off (false), so the scaling is nearest-neighbour.
            originalBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole PNG is encoded into memory first and then written in one call, so a large
            // image is held twice: once as pixels and once as bytes.
            originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // The name comes from the current time in milliseconds, in the app's private files
            // directory.
            file = new File(context.getFilesDir(), System.currentTimeMillis() + ".png");
            try {
                file.createNewFile();
                FileOutputStream fo = new FileOutputStream(file);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (IOException e) {
                DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading),
                        context.getResources().getString(R.string.unable_to_get_image));
                return null;
            } catch (OutOfMemoryError ex) {
                DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context.getResources
                        ().getString(R.string.oom_error));
                return null;
            }
            return file;
        } catch (Throwable t) {
            DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context.getResources()
                    .getString(R.string.experience_issues));
            return null;
        }
    }

    /**
     * Writes the bitmap as a size-by-size PNG and reports errors the same way as
     * getOriginalResizeImageFile.
     */
    private static File getResizeImageFile(Context context, Bitmap imageBitmap, int size) {
        try {
            File file;
            int originalHeight = imageBitmap.getHeight();
            int originalWidth = imageBitmap.getWidth();
            Bitmap originalBitmap;
            int height, width;
            // Every branch that can run gives size x size, so a non-square input would be
            // stretched; the pickers pass it only squares cropped by createCroppedBitmap.
            if(originalHeight > originalWidth) {
                height = size;
                width = size;
            } else if(originalWidth > originalHeight) {
                height = size;
                width = size;
            } else if(originalHeight == originalWidth) {
                height = size;
                width = size;
            } else {
                height = -1;
                width = -1;
            }
            try {
                originalBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
                file = new File(context.getFilesDir(), System.currentTimeMillis() + ".png");
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // Here the PNG is streamed straight into the file instead of through a byte
                    // buffer, and the finally block closes the stream even when compress throws.
                    originalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading),
                        context.getResources().getString(R.string.unable_to_get_image));
                return null;
            } catch (OutOfMemoryError ex) {
                DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context.getResources
                        ().getString(R.string.oom_error));
                return null;
            }
            return file;
        } catch (Throwable t) {
            DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context.getResources()
                    .getString(R.string.experience_issues));
            return null;
        }
    }

    /**
     * Decodes the saved file back into a bitmap, blurs it through RationConstntBlurBuilder.blur
     * and writes the result as a new PNG. It returns null after showing an alert on failure.
     */
    private static File getBlurImage(Context context, File file) {
        try {
            File blurImageFile;
            // If the file cannot be decoded, BitmapFactory.decodeFile returns null.
            Bitmap blurBitmap = RationConstntBlurBuilder.blur(context, BitmapFactory.decodeFile(file.getPath()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            blurBitmap.compress(Bitmap.CompressFormat.PNG, 90, bytes);
            blurImageFile = new File(context.getFilesDir(), System.currentTimeMillis() + ".png");
            try {
                blurImageFile.createNewFile();
                FileOutputStream fo = new FileOutputStream(blurImageFile);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (IOException e) {
                DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading),
                        context.getResources().getString(R.string.unable_to_get_image));
                return null;
            } catch (OutOfMemoryError ex) {
                DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context.getResources
                        ().getString(R.string.oom_error));
                return null;
            }
            return blurImageFile;
        } catch (Exception e) {
            DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context.getResources()
                    .getString(R.string.experience_issues));
            return null;
        }
    }

    /**
     * Returns null when the context is null, the path is empty, or the path is not an existing
     * regular file. Otherwise it decodes a downsampled bitmap and rotates it to match the EXIF
     * orientation tag.
     */
    public static Bitmap getBitmapFromFilePath(Context context, String imagePath) {
        Bitmap bitmap = null;
        if(context != null && !Utilities.isStringNullOrEmpty(imagePath)) {
            File file = new File(imagePath);
            if(file.exists() && !file.isDirectory()) {
                BitmapFactory.Options optionsF = new BitmapFactory.Options();
                // This first pass reads only the dimensions into outWidth and outHeight, without
                // allocating pixels.
                optionsF.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, optionsF);
                int scale = 1;
                // Power-of-two sample size that brings the longer side down to about 1920px
                if(optionsF.outHeight > 1920 || optionsF.outWidth > 1920) {
                    // Example: a 4000px side gives log(0.48)/log(0.5) ≈ 1.06, which rounds to 1,
                    // so scale is 2 and the side becomes 2000. An 8000px side gives ≈ 2.06, which
                    // rounds to 2, so scale is 4.
                    scale = (int) Math.pow(2, (int) Math.round(Math.log(1920.0 / (double) Math.max(optionsF.outHeight, optionsF
                            .outWidth)) / Math.log(0.5)));
                }
                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                sampleOptions.inSampleSize = scale;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), sampleOptions);
                try {
                    // Orientation is read from the file's EXIF tags, because decodeFile ignores
                    // them. A missing tag defaults to ORIENTATION_NORMAL.
                    ExifInterface ei = new ExifInterface(Uri.fromFile(file).getPath());
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Bitmap rotatedBitmap;
                    switch(orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotatedBitmap = rotateImage(bitmap, 90);
                            // The rotated copy is a new bitmap, so the sampled one is recycled
                            // right away to free its pixels.
                            bitmap.recycle();
                            return rotatedBitmap;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotatedBitmap = rotateImage(bitmap, 180);
                            bitmap.recycle();
                            return rotatedBitmap;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotatedBitmap = rotateImage(bitmap, 270);
                            bitmap.recycle();
                            return rotatedBitmap;
                        case ExifInterface.ORIENTATION_NORMAL:
                        // Flip and transpose orientations also fall through here and come back
                        // unrotated.
                        default:
                            return bitmap;
                    }
                } catch (IOException e) {
                    DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context
                            .getResources().getString(R.string.unable_to_get_image));
                    // A failure to read the EXIF data discards the decoded bitmap and returns
                    // null.
                    return null;
                } catch (Throwable t) {
                    DialogUtilities.showAlert(context, context.getResources().getString(R.string.oops_heading), context
                            .getResources().getString(t instanceof OutOfMemoryError ? R.string.oom_error
                            : R.string.unable_to_get_image));
                    return null;
                }
            }
        }
        return bitmap;
    }

    /**
     * Chooses the external storage root when it is mounted, and the app's private files directory
     * otherwise. It only builds the File object and creates nothing on disk.
     */
    public static File getTempFile(Context context, String fileName) {
        File file;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory(), fileName);
        } else {
            file = new File(context.getFilesDir(), fileName);
        }
        return file;
    }

    /**
     * A null or empty list does nothing. The result of each delete is ignored, so files that could
     * not be removed are not reported.
     */
    public static void deleteFiles(List<File> files) {
        if(files != null && files.size() > 0) {
            for(File file : files) {
                file.delete();
            }
        }
    }

    public static void deleteFile(File file, Context context) {
        if(file != null) {
            file.delete();
        }
    }

    /**
     * Returns a new bitmap rotated by the given degrees with filtering on. The source bitmap is
     * left for the caller to recycle.
     */
    public static Bitmap rotateImage(Bitmap imageBitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
    }

    /**
     * Downloads an image and returns it masked to a circle. It returns null on any IOException,
     * including a malformed URL.
     */
    public static Bitmap getBitmapFromURL(String url) {
        try {
            URL imageURL = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                try {
                    // getCircleBitmap recycles the bitmap it is given and returns null if it
                    // fails.
                    Bitmap circleBitmap = getCircleBitmap(BitmapFactory.decodeStream(inputStream));
                    return circleBitmap == null ? BitmapFactory.decodeStream(inputStream) : circleBitmap;
                } finally {
                    inputStream.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch(IOException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a copy of the bitmap with everything outside the inscribed oval made transparent. A
     * non-square input therefore gives an ellipse.
     */
    private static Bitmap getCircleBitmap(Bitmap bitmap) {
        Bitmap output;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);

            final int color = Color.RED;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            // The canvas is cleared to fully transparent, so pixels outside the oval end with zero
            // alpha.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            // Only the oval's alpha matters: SRC_IN below keeps bitmap pixels where this red shape
            // was drawn, so the colour itself never shows.
            canvas.drawOval(rectF, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            // The input is recycled here, so callers must not use it after this call.
            bitmap.recycle();
        } catch(Exception e) {
            // A null input or a failed allocation ends here.
            output = null;
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Runs a RenderScript Gaussian blur on a copy of the input bitmap. The radius must be within
     * the range ScriptIntrinsicBlur accepts, above 0 and up to 25, or setRadius throws.
     */
    public static Bitmap createBlurImage(Context context, Bitmap inputBitmap, float radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The result stays in the RenderScript allocation until it is copied back into the bitmap.
        // That copy has to happen before the allocations are destroyed below.
        tmpOut.copyTo(outputBitmap);
        // RenderScript objects hold native resources, so each one is destroyed explicitly once the
        // output is copied.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Resizes in memory with the same limit rules as getOriginalResizeImageFile, including
     * maxWidth as the height for portrait images, and writes no file.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxWidth, int maxHeight) {
        int convertedHeight, convertedWidth;
        int originalHeight = image.getHeight();
        int originalWidth = image.getWidth();

        if(originalWidth > maxWidth || originalHeight > maxHeight) {
            if(originalHeight > originalWidth) {
                convertedHeight = maxWidth;
                convertedWidth = (int) (convertedHeight * ((float) originalWidth / (float) originalHeight));
            } else if(originalWidth > originalHeight) {
                convertedHeight = (int) (maxWidth * ((float) originalHeight / (float) originalWidth));
                convertedWidth = maxWidth;
            } else if(originalHeight == originalWidth) {
                convertedHeight = maxHeight;
                convertedWidth = maxWidth;
            } else {
                convertedHeight = -1;
                convertedWidth = -1;
            }
        } else {
            convertedHeight = originalHeight;
            convertedWidth = originalWidth;
        }

        return Bitmap.createScaledBitmap(image, convertedWidth, convertedHeight, false);
    }

    /**
     * Available on API 19 and above only. Sticky immersive mode hides the navigation bar, which
     * swipes back in temporarily and hides again.
     */
    public static void FullScreencall(Activity activity) {
        if(Build.VERSION.SDK_INT >= 19) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Scans each camera reported by the platform and stops at the first one facing the front. Any
     * error while querying is treated as having no front camera.
     */
    public static boolean hasFrontCamera() {
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            for(int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }
            }
            return false;
        } catch(Throwable t) {
            return false;
        }
    }
}
