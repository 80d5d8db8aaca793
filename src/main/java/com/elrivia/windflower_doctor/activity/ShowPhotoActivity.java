/*
 * Shows a picture kept in one fixed file and lets the user replace it from the camera or the
 * gallery through a popup. initViews picks the file location, decodes whatever is there into the
 * image view and builds the popup; initListeners hands the activity to each click listener object.
 * onActivityResult decodes the returned picture at reduced size, shows it, closes the popup and
 * overwrites the same file as PNG, so the next visit shows the new picture.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elrivia.windflower_doctor.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ShowPhotoActivity extends BaseActivity {

	private ImageView showImage;
	private ImageButton backButton;
	private Button modifyButton;

	RelativeLayout bigLayout;

	PopupWindow pickPopup;
	private View popupView;
	private ImageView albumView;
	private ImageView takePhotoView;

	File photoFile;
	private String photoPath;
	private String picPath;

	/**
	 * onActivityResult tells results apart by these codes, 5 for the camera and 1 for the gallery,
	 * so the requests that start those screens must use the same values.
	 */
	int takePhotoRequest = 5;
	int pickPhotoRequest = 1;

	@Override
	protected void initViews() {

		/** 判断SD卡是否存在并且可用 ，拍摄的照片存放到SD卡里 */
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// With external storage mounted the file sits at that storage's root, otherwise in
			// app-private files. Both use the same file name, so which copy is shown depends on
			// the storage state at each launch.
			photoPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/mypicture.png";

		} else {

			photoPath = getFilesDir().getAbsolutePath() + "/mypicture.png";

		}
		photoFile = new File(photoPath);

		popupView = LayoutInflater.from(this).inflate(R.layout.takephoto_pop,
				null);
		bigLayout = (RelativeLayout) findViewById(R.id.big_layout);

		// decodeFile returns null when the file is missing or unreadable, which leaves the image
		// view empty.
		Bitmap orgBitmap = BitmapFactory.decodeFile(photoPath);
		showImage = (ImageView) findViewById(R.id.show_imageView);
		showImage.setImageBitmap(orgBitmap);

		modifyButton = (Button) findViewById(R.id.modification_button);
		backButton = (ImageButton) findViewById(R.id.back_imageButton);

		albumView = (ImageView) popupView.findViewById(R.id.album_imageView);
		takePhotoView = (ImageView) popupView
				.findViewById(R.id.takephoto_imageView);

		// The popup spans the screen width and wraps its content height; it is dismissed here only
		// after a picture is received.
		pickPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

	}

	@Override
	protected void initData(Bundle mSavedInstanceState) {

	}

	@Override
	protected void initListeners() {
		takePhotoView.setOnClickListener(new TakePhotoClickListener(this));

		albumView.setOnClickListener(new AlbumClickListener(this));

		modifyButton.setOnClickListener(new ShowPhotoPopupClickListener(this));

		backButton.setOnClickListener(new ShowPhotoBackClickListener(this));

	}

	@Override
	protected void initExtra() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.showphoto;
	}

	/**
	 * 当activity调用完startActivityForResult(intent,requestCode)后回调此方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 判断请求的Code来区分是哪个意图返回的数据 */
		if (requestCode == takePhotoRequest && resultCode == RESULT_OK) {

			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode reads only the dimensions. The sample size below is fixed at 10
			// whatever those dimensions are, so each side is cut to roughly a tenth in the real
			// decode.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(photoPath, options);
			options.inSampleSize = 10;
			options.inJustDecodeBounds = false;

			Bitmap temBitmap = BitmapFactory.decodeFile(photoPath, options);

			showImage.setImageBitmap(temBitmap);// 显示图片
			pickPopup.dismiss();
			// The reduced bitmap replaces whatever photoFile held; try-with-resources closes the
			// stream even when compress throws.
			try (BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(photoFile))) {// 创建文件输出流以写入文件
				temBitmap.compress(CompressFormat.PNG, 100, bos);// 写入文件
				bos.flush();
			} catch (Exception e) {

				e.printStackTrace();
			}

		} else if (requestCode == pickPhotoRequest && data != null
				&& data.getData() != null) {

			// This branch does not check resultCode; it needs only a non-null returned URI.
			Uri mPictureUri = data.getData();

			/** 查询对应URI的内容，并且返回一个Cursor */
			Cursor cursor = this.getContentResolver().query(mPictureUri, null,

			null, null, null);

			String sourceFileName = null;
			if (cursor != null) {
				try {
					// getColumnIndex gives -1 when the provider has no DATA column; then no path
					// is read and the method returns without changing the view.
					int column = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					if (cursor.moveToFirst() && column >= 0) {// 移到第一条记录
						/** 返回字段的值 */
						sourceFileName = cursor.getString(column);
					}
				} finally {
					cursor.close();// 关闭cursor
				}
			}
			if (sourceFileName == null) {
				return;
			}

			/** 创建Bitmap时缩小图片尺寸，避免内存溢出 */
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inJustDecodeBounds = false;
			// Decodes at about one fifth per side to limit memory; a null result from an
			// unreadable file ends the handling without changes.
			options.inSampleSize = 5;

			/** 获取图片的路径，decodeFile根据文件路径来获取Bitmap */
			Bitmap tempBitmap = BitmapFactory.decodeFile(sourceFileName,
					options);
			if (tempBitmap == null) {
				return;
			}

			/** 把生成的图片显示到ImageView */
			showImage.setImageBitmap(tempBitmap);
			pickPopup.dismiss();

			// Copying the chosen image into photoFile makes it the picture initViews loads next
			// time.
			try (BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(photoFile))) {// 创建文件输出流以写入文件
				tempBitmap.compress(CompressFormat.PNG, 100, bos);// 写入文件
				bos.flush();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}
}
