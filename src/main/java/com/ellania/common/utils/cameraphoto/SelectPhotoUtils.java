/*
 * Lets an Activity get a cropped image from the camera or the gallery. showPopupWindow offers the
 * two sources and records the crop shape. The camera path asks for the CAMERA permission if it is
 * missing; otherwise it starts a capture into a FileProvider uri. The Activity's onActivityResult
 * then passes the result uri to startPhotoZoom, which writes the crop to file, and
 * uploadAvatarFromPhoto shows it. uri and file are static, so every instance shares them and each
 * new request overwrites them.
 */
package com.ellania.common.utils.cameraphoto;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import java.io.File;

/**
 * 拍照或从相册选图并裁剪。结果由调用的Activity在onActivityResult中接着处理：
 * 1 拍照返回（照片在uri），2 相册返回，3 裁剪返回（图片在file）；摄像头权限请求码为0。
 */
public class SelectPhotoUtils {

    public static final int REQUEST_PERMISSION_CAMERA = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * 裁剪后的图片文件
     */
    public static File file;

    /**
     * 拍照输出的Uri
     */
    public static Uri uri;

    private Activity mActivity;
    private String mFileName;
    /**
     * This flag is set only by showPopupWindow and read by startPhotoZoom. An instance from
     * getInstance therefore crops 1:1 unless showPopupWindow ran on it.
     */
    private boolean mIsCover;

    private SelectPhotoUtils(Activity activity, String fileName) {
        mActivity = activity;
        mFileName = fileName;
    }

    public static SelectPhotoUtils getInstance(Activity activity, String fileName) {
        return new SelectPhotoUtils(activity, fileName);
    }

    /**
     * 选择拍照或相册
     *
     * @param isCover true为作品封面（3:4裁剪），false为头像（1:1裁剪）
     */
    public SelectPhotoUtils showPopupWindow(boolean isCover) {
        mIsCover = isCover;
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the items array: 0 means the camera and 1 means
                        // the gallery.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            mActivity.startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return this;
    }

    private void takePhoto() {
        // When the permission is missing, only the request is made. The capture starts when the
        // caller handles result code REQUEST_PERMISSION_CAMERA and calls
        // uploadAvatarFromPhotoRequest.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        } else {
            uploadAvatarFromPhotoRequest();
        }
    }

    /**
     * 打开相机，照片写到uri
     */
    public void uploadAvatarFromPhotoRequest() {
        // The capture_ prefix keeps the photo apart from the crop output, which is named plain
        // mFileName in the same folder.
        uri = shareUri(new File(mActivity.getCacheDir(), "capture_" + mFileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 裁剪图片，结果写到file
     */
    public void startPhotoZoom(Uri source) {
        file = new File(mActivity.getCacheDir(), mFileName);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // A cover uses a 3:4 ratio with 300x400 output, and an avatar uses 1:1 with 300x300
        // output.
        intent.putExtra("aspectX", mIsCover ? 3 : 1);
        intent.putExtra("aspectY", mIsCover ? 4 : 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", mIsCover ? 400 : 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        Uri output = shareUri(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The output uri is also put in ClipData because the grant flags apply only to the data
        // uri and the ClipData uris. Without it, the crop activity could not write to the file.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 显示裁剪后的图片
     */
    public void uploadAvatarFromPhoto(ImageView imageView) {
        // Nothing is shown if no crop has run or the crop activity wrote no file. The bitmap is
        // decoded at full size.
        if (file != null && file.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }

    private Uri shareUri(File target) {
        // The authority is the package name plus ".fileprovider". It must match a declared
        // provider whose paths cover the cache directory, or getUriForFile throws.
        return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", target);
    }
}
