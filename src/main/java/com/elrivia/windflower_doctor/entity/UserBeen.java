/*
 * Holds a user's profile, service and fee settings as public fields, with a users list nesting
 * more users of the same type. getName builds a display name from optional fields, and toString
 * flattens the fee settings into one string. The other methods are plain accessors.
 */
package com.elrivia.windflower_doctor.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Description：用户实体类
 *
 */
public class UserBeen extends Msg {
	private static final long serialVersionUID=1042272551485773896L;
	public String userRole;
	public int chargeDailyNum;//	静音分组收费问题每天数量(收费)
	public String condition;//	疾病状况(病人)
	public int freeDailyNum;//	静音分组免费问题每天数量(免费)
	public int gnantNum;//	妊娠次数(病人)
	public String groupId;//用户所属组Id
	public String groupName;//用户所属组名称
	public String imgUrl;//	头像(病人)
	public String nick;//	用户名(病人)
	public int pregnantNum;//	足月次数(病人)
	public String prePeriod;//	预产期(病人) string
	public String province;//	"湖北省"，
	public boolean stopService;//	暂停服务 boolean
	public String userId;//	用户Id
	public boolean isMonthlyPayment;//是否包月
	public String remark;//备注
	public String age;//年龄
	public String city;//城市
	public String orderNum; //	未审核订单
	public String true_name;//	真实姓名(医生)
	public String role;//0 医生 1 普通用户 2 专家
	public String monthlyCost; //包月资费
	public String onlineCost; //在线咨询资费
	public int monthlyNum; //包月咨询数量
	public String monthlyMin;
	public String monthlyMax;
	public List<UserBeen> users;
	public String babyDate;
	public String alipyAccount;
	public String alipyNum;
	public String bankAccount;
	public String bankOfDeposit;
	public String cardNum;
	public String idNum;
	/**
	 * Private, unlike the other fields, and false until setFlag changes it.
	 */
	private boolean flag=false;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String diseaseClassFam;
	public String diseaseClassSingle;
	public String getName(){
		// TextUtils.isEmpty treats only null and "" as empty, so remark, then true_name, then nick
		// wins if it has any text at all, even only spaces. The fallback uses userId: "5a1b2c3d4e"
		// gives "用户2c3d4e", an id of six characters or fewer comes back unchanged, and a null or
		// empty id is returned as is.
		if(!TextUtils.isEmpty(remark)){
			return remark;
		}else if(!TextUtils.isEmpty(true_name)){
			return true_name;
		}else if(!TextUtils.isEmpty(nick)){
			return nick;
		}else{
			if (!TextUtils.isEmpty(userId)) {
				if (userId.length() > 6) {
					return "用户"
							+ userId.subSequence(userId.length() - 6,
							userId.length());
				} else {
					return userId;
				}
			} else {
				return userId;
			}
		}
	}
	public String getCondition() {
		return condition;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getNick() {
		return nick;
	}
	public String getUserId() {
		return userId;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 获取产期
	 */
	public String getPrePeriod() {
		return prePeriod;
	}

	/**
	 * 设置产期
	 */
	public void setPrePeriod(String prePeriod) {
		this.prePeriod = prePeriod;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	@Override
	public String toString() {
		// Concatenation turns each null String field into the text null, which replace then strips
		// out. With freeDailyNum 3, chargeDailyNum 0, monthlyNum 5 and every String field null,
		// "30null5nullnullnull" becomes "305". The text null inside a real value is removed as
		// well, and the two int counts always add digits.
		String str = "" + freeDailyNum + chargeDailyNum + onlineCost + monthlyNum + monthlyCost + monthlyMin
				+ monthlyMax;
		return str.replace("null", "").toString().trim();
	}


}
