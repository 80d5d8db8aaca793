/*
 * Extends Msg with a doctor's profile, account, income and question-count fields. The doctor field
 * nests another DoctorBeen, so an outer object and the profile it carries share one class.
 */
package com.elrivia.windflower_doctor.entity;

public class DoctorBeen extends Msg {
	private static final long serialVersionUID = 5755534547527696120L;
	public DoctorBeen doctor;
	public String imgUrl;
	public String id;
	public String downloadUrl;
	public boolean isForceUpdated;
	public String accountId;
	public String position;
	public String qrcode;
	public String error_reason;
	public String accountName;
	public String hospital;
	public int version;
	public int numberOfAnsweredQuestions;
	public String serviceStatus;
	public String departmentName;
	/**
	 * Holds a verification code; this class defines VERIFY_NO as 0 and VERIFY_CODE as 1.
	 */
	public int verify;
	public String username;
	public String havingIncome;
	public String cashingTotal;
	public String telephone;
	public boolean stopService;
	public int numberOfUnreadMessage;
	public String vipDate;
	public String vipStatus;
	public String timesTotal;
	public String favorableRate;
	public int result;
	public String balance;
	public int numberOfUnansweredQuestions;
	public String firstAskTotal;
	/*
	 * 可服务状态
	 */
	public static final int SERIVCE_ERROR = 0;
	/**
	 * Service status codes are 0, 1 and 3; no constant here is defined for 2.
	 */
	public static final int SERVICE_ING = 1;
	public static final int SERVICE_NEVER = 3;
	
	/*
	 * 医生认证状态
	 */
	public static int VERIFY_NO = 0;//医生认证不通过
	/**
	 * Unlike the service constants above, the two verification constants are not declared final.
	 */
	public static int VERIFY_CODE = 1;//医生认证通过
}
