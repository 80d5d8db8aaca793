package com.elrivia.windflower_doctor.photo;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.elrivia.windflower_doctor.activity.BaseActivity;

import java.io.File;
import java.io.InputStream;

/**
 * A screen that publishes text with photos. It takes photos with the camera or picks them from
 * the gallery (up to PhotoState.maxCount), adds their paths to PhotoState and refreshes
 * imageAdapter; the subclass uploads PhotoState.selectedPaths.
 */
public abstract class PublishedActivity extends BaseActivity {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;

    public GridImageAdapter imageAdapter;

    /** Where the camera writes the photo being taken. */
    String cameraPath;

    /** Opens the camera; the photo goes to a new file in PhotoCache. */
    public void takePhoto() {
        if (!PhotoState.canAddMore()) {
            Toast.makeText(this, "最多选择" + PhotoState.maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = PhotoCache.newPhotoFile(this);
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Opens the gallery; several images may be picked, up to the number still allowed. */
    public void pickFromAlbum() {
        if (!PhotoState.canAddMore()) {
            Toast.makeText(this, "最多选择" + PhotoState.maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PhotoState.maxCount - PhotoState.selectedPaths.size() > 1);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (cameraPath != null && new File(cameraPath).exists()) {
                addPhoto(cameraPath);
            }
            cameraPath = null;
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    addPhoto(pathOf(clipData.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                addPhoto(pathOf(data.getData()));
            }
        }
        if (imageAdapter != null) {
            imageAdapter.update();
        }
    }

    private void addPhoto(String path) {
        if (path == null) {
            return;
        }
        if (!PhotoState.canAddMore()) {
            Toast.makeText(this, "最多选择" + PhotoState.maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoState.selectedPaths.add(path);
    }

    /** The file path of a picked image; a content the gallery gives no path for is copied. */
    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            return in == null ? null : PhotoCache.save(this, in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Photos may have been deleted in PhotoActivity.
        if (imageAdapter != null) {
            imageAdapter.update();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraPath = savedInstanceState.getString("cameraPath");
    }
}
