package com.elrivia.windflower_doctor.actionBeen;

import java.io.Serializable;

/**
 * @ClassName: YunZhouBean
 * @Description: 孕周
 * 
 */
public class YunZhouBean implements Serializable {

	/**
	 * Measurements and dates are all Strings, so callers must parse them before calculating.
	 */
	private static final long serialVersionUID = 3092897543816445213L;

	// 双顶径
	public String bpd;
	// 腹围
	public String ac;
	// 最后一次月经时间
	public String lastmenstruationTime;
	// 预产期
	public String dueDate;
	// 股骨
	public String fl;
	public String assignTime;
	// 头围
	public String hc;
	// 超声检查时间
	public String ultrasonicTime;

}
