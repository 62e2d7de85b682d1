package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Camera, album and crop intents, plus Uri/bitmap/path conversion. The context must be an
 * Activity: it starts the intents for a result.
 */
public class AlbumUtils {
    private static final String AUTHORITY = "com.dallavex.yhy.myfileprovider";
    private final Context mContext;
    private File mTempPicFile;

    public AlbumUtils(Context context) {
        mContext = context;
    }

    /**
     * Starts the camera writing into a new file under SDCardUtils.DIRS_CJTEMPPIC and returns that
     * file's path.
     */
    public String openCamera(int requestCode) {
        File file = newTempFile("camera_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toSharedUri(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    public void openAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the system crop on the image; the result is written to the file behind
     * getTempPicUri().
     */
    public void cutPhoto(Uri uri, int requestCode, int outputX, int outputY) {
        mTempPicFile = newTempFile("crop_");
        Uri output = toSharedUri(mTempPicFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The clip data carries the write grant for the output to the crop app.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * The crop output of the last cutPhoto, as a file Uri.
     */
    public Uri getTempPicUri() {
        return mTempPicFile == null ? null : Uri.fromFile(mTempPicFile);
    }

    /**
     * File path behind a file Uri or a media store Uri; null when there is none.
     */
    public String getImageRealPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the bitmap to the media store and returns its Uri; null when that fails.
     */
    public static Uri bitmapToUri(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
        return url == null ? null : Uri.parse(url);
    }

    /**
     * The image decoded and turned upright as its EXIF orientation says; null when unreadable.
     */
    public static Bitmap getAngleBitmap(Context context, Uri uri) {
        Bitmap bitmap;
        int degree = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degree = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degree = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degree = 270;
                }
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private File newTempFile(String prefix) {
        File dir = new File(SDCardUtils.DIRS_CJTEMPPIC);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * A Uri other apps may write to: through the app's FileProvider from Android N on.
     */
    private Uri toSharedUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mContext, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
