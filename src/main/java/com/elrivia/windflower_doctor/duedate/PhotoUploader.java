/*
 * Shows a two-item choice dialog and then starts either the camera or the gallery picker for a
 * result on the given BasePhotoActivity.
 */
package com.elrivia.windflower_doctor.duedate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.elrivia.windflower_doctor.activity.util.BasePhotoActivity;

import java.io.File;

/**
 * Lets the user take a photo (request 0, written to photoPath) or pick one from the gallery
 * (request 1); BasePhotoActivity.onActivityResult takes it from there.
 */
public class PhotoUploader {

	private final BasePhotoActivity activity;
	private final String title;
	private final String photoPath;

	public PhotoUploader(BasePhotoActivity activity, String title, String photoPath) {
		this.activity = activity;
		this.title = title;
		this.photoPath = photoPath;
	}

	public void start() {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// which is the item index: 0 is 拍照, and any other value opens the gallery.
						if (which == 0) {
							takePhoto();
						} else {
							pickPhoto();
						}
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	private void takePhoto() {
		File file = new File(photoPath);
		// The camera app writes straight to photoPath, so its folder must exist first; mkdirs does
		// nothing if the folder is already there.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 0);
	}

	private void pickPhoto() {
		// Picking from the external image store returns the chosen image's content URI in the
		// result intent, not a file path.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 1);
	}
}
