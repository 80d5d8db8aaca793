/*
 * "My card" screen that shares through ShareActivity. initViews finds the views and then fills
 * them from the doctor saved in AppPreferences. It formats name with position and department with
 * hospital, loads the QR code image from its URL, and prepares the share title and content
 * strings. The two share texts and the back button get listener classes that receive this
 * activity. Those listeners can read shareTitle and shareContent because the fields are
 * package-private.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QrCodeActiviy extends ShareActivity implements ApiConstants {

    private ImageButton backButton;
    private TextView titleText;

    private TextView namePositionText, departHospitalText;

    private TextView shareWeixinText, shareMomentsText;
    private DoctorBeen doctorInfo;

    private ImageView qrCodeImage;
    String shareContent;
    String shareTitle;
    private DisplayImageOptions displayOptions;
    private AppPreferences doctorSession;


    @Override
    public int getLayoutId() {
        return R.layout.activity_code2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new QrCodeCloseListener(this));
        shareWeixinText.setOnClickListener(new QrCodeShareListener(this));
        shareMomentsText.setOnClickListener(new QrCodeShareAltListener(this));
    }

    @Override
    protected void initViews() {
        // All three states (loading, empty URI, failure) show loading_img, so a QR code that
        // cannot be fetched looks the same as one still loading.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img)
                .showImageForEmptyUri(R.drawable.loading_img).
                        showImageOnFail(R.drawable.loading_img).
                        cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        titleText = (TextView) findViewById(R.id.textView);
        // The title comes from the my_card string resource.
        titleText.setText(getResources().getString(R.string.my_card));
        backButton = (ImageButton) findViewById(R.id.back_btn);
        namePositionText = (TextView) findViewById(R.id.name_position);
        departHospitalText = (TextView) findViewById(R.id.depart_hospital);

        shareWeixinText = (TextView) findViewById(R.id.tv_weixin);
        shareMomentsText = (TextView) findViewById(R.id.tv_friendsCircle);
        qrCodeImage = (ImageView) findViewById(R.id.qr_code_img);
        // Must follow the findViewById calls above, because it writes into those text and image
        // views.
        addWeixinHandlers();
    }

    void addWeixinHandlers() {
        // loadDoctor's result and its doctor field are dereferenced with no null check, so a
        // doctor must already have been saved before this screen opens.
        doctorInfo = AppPreferences.getInstance(context).loadDoctor();
        // The name_position resource is a format string taking two arguments: account name, then
        // position.
        namePositionText.setText(String.format(context.getResources().getString(R.string.name_position),
                doctorInfo.doctor.accountName, doctorInfo.doctor.position));
        departHospitalText.setText(String.format(context.getResources().getString(R.string.depart_hospital),
                doctorInfo.doctor.departmentName, doctorInfo.doctor.hospital));
        // Uses the ImageLoader singleton with the options built in initViews, so that singleton
        // must already be configured.
        ImageLoader.getInstance().displayImage(doctorInfo.doctor.qrcode, qrCodeImage, displayOptions);
        // getString with a format argument inserts the account name into share_qr_title.
        shareTitle = getResources().getString(R.string.share_qr_title, doctorInfo.doctor.accountName);
        shareContent = getResources().getString(R.string.share_qr_content);
    }
}
