/*
 * Collects a doctor's verification details (name, sex, hospital, department, position, a document
 * photo and consent to the agreement) and submits them to the server. initViews reads an optional
 * VerifyBean and DoctorBeen from the launching intent, binds the views and calls fillFromBean to
 * prefill the form, and initListeners then sends every tap to onClick. Department and position
 * lists are loaded by GET requests whose results go to DepartmentListListener. The hospital comes
 * back through onActivityResult, and submitting runs validateInput before posting through
 * DoctorVerifyRequest. Many fields and methods are package-private, which leaves them reachable
 * from the listener and callback classes that are built with this activity as argument.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.util.BasePhotoActivity;
import com.elrivia.windflower_doctor.duedate.BigImagePopup;
import com.elrivia.windflower_doctor.duedate.ConfirmDialog;
import com.elrivia.windflower_doctor.entity.DepartmentBeen;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.VerifyBean;
import com.elrivia.windflower_doctor.enums.SexStatus;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.MaxLengthWatcher;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.Request;
import volley.toolbox.FastJsonRequest;

/**
 * 类说明：进行审核医生信息，同意协议书，选择科室，地址，以及上传图片
 */
public class DoctorVerifyActivity extends BasePhotoActivity implements
        View.OnClickListener, ApiConstants {

    /**
     * Cached in initViews and used later for the capture title and the validation messages.
     */
    private Resources resources;
    /**
     * Starts at 0 and is copied into verifyBeanCurrent.sexy when back is pressed outside update
     * mode.
     */
    int sexIndex = 0;
    private TextView titleText;
    private ImageButton backButton;
    TextView sexTv, hospitalTv, departmentTv, positionTv;
    private TextView agreementTv;
    ImageView scanImage, agreementImage;
    EditText nameEdit;
    private TextView submitTv;
    DisplayImageOptions displayOptions;
    /**
     * Empty until a capture starts; createImagePath fills it just before the camera opens, and the
     * back path copies it into verifyBeanCurrent.job_verfiy_img.
     */
    private String jobPhotoPath = "";
    LoadingDialog loadingDialog;

    /**
     * Holds the data the form was filled from, and is replaced whole by the intent's VerifyBean
     * when one is passed. Its province, city and region are overwritten by the hospital picker's
     * result.
     */
    VerifyBean verifyBean=new VerifyBean();
    /**
     * Snapshot of the form's current values, taken only on back outside update mode and logged
     * next to verifyBean.
     */
    private VerifyBean verifyBeanCurrent = new VerifyBean();
    /**
     * Always two entries after fillFromBean, male at index 0 and female at index 1, handed to
     * DepartmentPickerListener with catalog 3.
     */
    List<DepartmentBeen> sexList = new ArrayList<DepartmentBeen>();
    private DoctorBeen doctorBean;
    /**
     * When non-blank, tapping the document image opens a preview of this path instead of starting
     * a new capture.
     */
    String docImagePath;
    AppPreferences appPreferences;
    String userName;
    /**
     * Taken from the "isUpdate" extra and false when absent; when true, back opens MainActivity
     * without the confirm dialog.
     */
    private boolean isUpdate = false;
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    // 有SD卡时存到外部存储，否则只有allowInternal为true时才使用内部存储
    private String createImagePath(boolean allowInternal) {
        // Stays null when there is no mounted external storage and allowInternal is false, so
        // callers must allow for a null path.
        String fileName = null;

        // Only the MEDIA_MOUNTED state counts, so storage mounted read-only falls through to the
        // internal branch.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            // Builds <external root>/.<package name>/.image/<current millis>.jpg, with a new name
            // for each millisecond.
            fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/."
                    +getPackageName() + "/.image/" + System.currentTimeMillis() + ".jpg";

        } else if (allowInternal) {
            fileName = getFilesDir().getAbsolutePath() + "/.image/" + System.currentTimeMillis() + ".jpg";
        }

        return fileName;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        // Every view used here is found in initViews, so this must run after it or it throws a
        // NullPointerException.
        backButton.setOnClickListener(this);
        sexTv.setOnClickListener(this);
        hospitalTv.setOnClickListener(this);
        departmentTv.setOnClickListener(this);
        positionTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        agreementImage.setOnClickListener(this);
        nameEdit.addTextChangedListener(new MaxLengthWatcher(context, 8, nameEdit));
    }

	@Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only the first ACTION_DOWN of the back key is taken (repeat count 0) and sent down the
        // same path as the title-bar back button. Returning true stops the default back handling,
        // while key repeats and ACTION_UP go on to super.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
             onClick(backButton);
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

	@Override
    protected void initViews() {
        // 如果没有从界面传本值过来，默认为男
        verifyBean.sexy = 0;
        Intent intent = getIntent();
        // When the extra is present it replaces the default bean, so the sexy = 0 default above
        // only holds without an extra.
        VerifyBean verfiyBeen = (VerifyBean) intent.getSerializableExtra("VerifyBean");
        if (verfiyBeen != null) {
            verifyBean = (VerifyBean) getIntent().getSerializableExtra("VerifyBean");
        }
        doctorBean = (DoctorBeen) intent.getSerializableExtra("DoctorBeen");
        userName = AppPreferences.getInstance(this).getUserName();
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        resources = this.getResources();
        loadingDialog = new LoadingDialog(this);

        appPreferences = AppPreferences.getInstance(this);

        // 初始化标题栏
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText(getResources().getString(R.string.doctor_verify));
        backButton = (ImageButton) findViewById(R.id.back_btn);
        // 性别
        sexTv = (TextView) findViewById(R.id.sex_tv);
        hospitalTv = (TextView) findViewById(R.id.select_hospital);
        // 选择科室
        departmentTv = (TextView) findViewById(R.id.select_department);
        // 选择职位
        positionTv = (TextView) findViewById(R.id.select_doctor_position);
        // 提交
        submitTv = (TextView) findViewById(R.id.submit_verify);
        // 用户协议
        agreementTv = (TextView) findViewById(R.id.agreement_tv);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        // 证件
        scanImage = (ImageView) findViewById(R.id.document_scanning_img);
        // 同意协议
        agreementImage = (ImageView) findViewById(R.id.agreement_img);
        // Consent starts selected, so validateInput's agreement check passes unless the user taps
        // it off.
        agreementImage.setSelected(true);

        // 证件图片的显示选项
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img)
                .showImageOnFail(R.drawable.list_default_icon)
                .showImageForEmptyUri(R.drawable.list_default_icon).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // Runs last because it needs the views and displayOptions set up above.
        fillFromBean();
    }
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("===resultCode==="+resultCode+"====requestCode===="+requestCode);
        // Checks the result code, not the request code; the hospital picker is started with 3 and
        // this branch expects it to return 3 together with hospital, province, city and region
        // extras. Only the hospital name is shown, and the region fields go into verifyBean.
        if (resultCode == 3) {
            String hospital = data.getStringExtra("hospital");
            verifyBean.province = data.getStringExtra("province");
            verifyBean.city = data.getStringExtra("city");
            verifyBean.region = data.getStringExtra("region");
            hospitalTv.setText(hospital);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sex_tv:
            	// Catalog 3 marks the picker as choosing sex from the two-entry sexList.
            	DepartmentPickerListener sexListener=new DepartmentPickerListener(this,sexList,3);
            	sexListener.show2();
                break;
            case R.id.select_hospital:

            	// The picked hospital arrives in onActivityResult under result code 3.
            	Intent intent=new Intent(context,	VerifyHospitalSelectActivity.class);
            	startActivityForResult(intent, 3);
                break;
            case R.id.select_department:
                // Catalog 1 loads departments and 2 loads positions; the same listener is told the
                // catalog so it knows which field to fill.
                loadDepartments(1);
                break;
            case R.id.select_doctor_position:
                loadDepartments(2);
                break;
            case R.id.document_scanning_img:
                // With no photo yet, a fresh target path is made and the base class's capture flow
                // starts with DoctorVerifyImageListener. With an existing photo, a BigImagePopup
                // previews it and reports through DoctorVerifyPhotoListener.
                if(StringUtils.isBlank(docImagePath)){
                    jobPhotoPath = createImagePath(true);
                    startCapture(resources.getString(R.string.post_document), new DoctorVerifyImageListener(this), true);
                }else{
                    BigImagePopup bigImagePopup=new BigImagePopup(this,docImagePath);
                    bigImagePopup.setListener(new DoctorVerifyPhotoListener(this));
                    bigImagePopup.show();
                }
                break;
            case R.id.agreement_img:
                // The selected state is what validateInput reads, and the background is switched
                // to match it on every tap.
                if (agreementImage.isSelected()) {
                    agreementImage.setBackgroundResource(R.drawable.verify_normel);
                    agreementImage.setSelected(false);
                } else {
                    agreementImage.setBackgroundResource(R.drawable.verify_check);
                    agreementImage.setSelected(true);
                }
                break;
            case R.id.agreement_tv:
                // 查看协议书
                Intent agreeIntent = new Intent(this, DoctorAgreement.class);
                startActivity(agreeIntent);
                break;
            case R.id.submit_verify:
                // 验证通过提交信息
                if (validateInput()) {
                    submitVerify();
                }
                break;
            case R.id.back_btn:
                //如果从主页面传回的标示为true说明是更新信息不需要弹出提示框
                if (isUpdate) {
                    // Update mode goes straight to the main screen without the snapshot or the
                    // confirm dialog.
                    Intent mainIntent = new Intent(DoctorVerifyActivity.this, MainActivity.class);
                    startActivity(mainIntent);

                } else {
                	((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DoctorVerifyActivity.this.getWindow().getDecorView()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                	// The trimmed form values are copied into verifyBeanCurrent before the dialog
                	// opens, so the values logged here are the ones on screen at the moment back
                	// was pressed.
                	verifyBeanCurrent.name = nameEdit.getText().toString().trim();
                		verifyBeanCurrent.sexy = sexIndex;
                	verifyBeanCurrent.hospital = hospitalTv.getText().toString().trim();
                	verifyBeanCurrent.depart_str = departmentTv.getText().toString().trim();
                	verifyBeanCurrent.level = positionTv.getText().toString().trim();
                	verifyBeanCurrent.job_verfiy_img = jobPhotoPath;
                	Logger.log("====="+verifyBean.toString()+"==="+"verifyBeanCurrent.toString()==="+verifyBeanCurrent.toString());

                    ConfirmDialog  backConfirm=new ConfirmDialog(this, getResources().getString(R.string.back_verify),getString(R.string.verify_notice));
                    // What happens after the user answers the dialog is decided by
                    // DoctorVerifyCallback.
                    backConfirm.setCallback(DoctorVerifyCallback.create(this));
                    backConfirm.showDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog still showing for a pending request from outliving the
        // destroyed activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_verify;
    }


    /**
     * 给控件设置数据
     */
    void fillFromBean() {
        if (verifyBean != null) {
            // Fields of verifyBean that are null set empty text on the views.
            nameEdit.setText(verifyBean.name);
            sexTv.setText(SexStatus.getType(verifyBean.sexy));
            hospitalTv.setText(verifyBean.hospital);
            departmentTv.setText(verifyBean.depart_str);
            positionTv.setText(verifyBean.level);
            // The int department id is turned into a string, for example depart 12 gives "12".
            departId = verifyBean.depart+"";

            // A non-blank image path is kept in docImagePath and loaded with displayOptions, which
            // show a loading drawable, use a default icon on failure or an empty URI, and cache in
            // memory and on disk.
            if (!StringUtils.isBlank(verifyBean.job_verfiy_img)) {
                docImagePath = verifyBean.job_verfiy_img;
                SystemApplication.getInstance().imageLoader.displayImage(verifyBean.job_verfiy_img, scanImage, displayOptions);
                scanImage.setVisibility(View.VISIBLE);
            }
            // Clearing first keeps the list at exactly two entries if this runs more than once.
            sexList.clear();
            DepartmentBeen male=new DepartmentBeen();
            male.dataName="男";
            DepartmentBeen female=new DepartmentBeen();
            female.dataName="女";
    		sexList.add(male);
    		sexList.add(female);
        }
    }

    private void loadDepartments(int catalog) {
        // Shown here; hiding it is left to DepartmentListListener or DepartmentErrorListener.
        loadingDialog.show();

        String url = "";
        // Catalog 1 goes to the department endpoint, and any other value, such as 2 from the
        // position field, goes to the dictionary endpoint.
        if (catalog == 1) {
            url = "http://api.clinic-app.example/api/doctor/getDepart?appsecret=YOUR_APP_SECRET";
        } else {
            url = "http://service.clinic-partner.example/dictionary/admin/list/getDictionaryDataByMainCodeForCache.json?pageSize=-1&curPage=-1" +
                    "&mainCode=ZC";
        }

        // The response is parsed into DepartmentBeen, and the catalog is passed on so the listener
        // can tell departments from positions.
        FastJsonRequest<DepartmentBeen> request = new FastJsonRequest<DepartmentBeen>(Request.Method.GET, url,
                DepartmentBeen.class,
                new DepartmentListListener(this, catalog), new DepartmentErrorListener(this));
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast. It returns true only
     * when every check passes, and sex is checked last. The document check passes whenever
     * scanImage holds any drawable.
     */
    boolean validateInput() {
        // 有一项为空，提交失败，请完善信息！
        if (StringUtils.isBlank(nameEdit.getText().toString().trim())) {
            Toast.makeText(this, buildNotNullMessage(resources.getString(R.string.true_name)), Toast.LENGTH_SHORT)
                    .show();
        } else if (StringUtils.isBlank(hospitalTv.getText().toString().trim()))  {

            Toast.makeText(this, buildNotNullMessage(resources.getString(R.string.hospital_tv)), Toast.LENGTH_SHORT)
                    .show();
        } else if (StringUtils.isBlank(departmentTv.getText().toString().trim())) {

            Toast.makeText(this, buildNotNullMessage(resources.getString(R.string.in_the_department)), Toast.LENGTH_SHORT)
                    .show();
        } else if (StringUtils.isBlank(positionTv.getText().toString().trim())) {

            Toast.makeText(this, buildNotNullMessage(resources.getString(R.string.doctor_position)), Toast.LENGTH_SHORT)
                    .show();
        } else if (scanImage.getDrawable() == null) {
            Toast.makeText(this, "相关证件不能为空", Toast.LENGTH_SHORT).show();
        } else if (!agreementImage.isSelected()) {
            Toast.makeText(this, "请选择同意协议", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isBlank(sexTv.getText().toString().trim())) {
            Toast.makeText(this, buildNotNullMessage(resources.getString(R.string.sex_tv)), Toast.LENGTH_SHORT)
                    .show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Set by fillFromBean from verifyBean.depart as a string.
     */
    String departId;

    void submitVerify() {
        // The response is parsed as Msg and goes to DoctorVerifyCommitListener, and errors go to
        // DoctorVerifyErrorListener. The loading dialog shown here is not hidden in this method.
        loadingDialog.show();

        DoctorVerifyRequest request = new DoctorVerifyRequest(this,
                Request.Method.POST, "http://api.clinic-app.example/api/doctor/updateAuthenticationInfo", Msg.class,
                new DoctorVerifyCommitListener(this), new DoctorVerifyErrorListener(this));

        SystemApplication.getInstance().addToRequestQueue(request);
    }
    /**
     * Does nothing when the flag is false.
     */
    final void navigateToMain(boolean isAddOrder) {
        if (isAddOrder) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Keeps the label text up to the first full-width colon and appends not_null, so a label
     * "Name：" becomes "Name" followed by the not_null text. Every label passed in must contain
     * that colon, because indexOf returns -1 otherwise and substring(0, -1) throws.
     */
    String buildNotNullMessage(String fieldName){
        String paramString=fieldName.substring(0,fieldName.indexOf("："))+resources.getString(R.string.not_null);
        return paramString;
    }

}
