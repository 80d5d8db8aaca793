/*
 * Static helpers for formatting numbers and file sizes, checking strings against patterns,
 * measuring text with Chinese characters counted double, and reading the app version and device
 * ID. They hold no state. The length checks use countChineseChars, and isChineseOrWord tests each
 * character with isChineseChar and isAlnumUnderscore. Most validators compile their pattern on
 * each call and throw on null, while isBlank, isAlphanumeric and isAlnumUnderscore return a result
 * for null.
 */
package com.elrivia.windflower_doctor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提供字符串工具方法
 */
public class StringUtils {

	/**
	 * 将double数据转换成100.00的格式
	 */
	public static String formatTwoDecimals(double d) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
		// DecimalFormat rounds half-even, so 0.125 gives "0.12" and 1 gives "1.00". The pattern
		// has no grouping, so 12345.6 gives "12345.60".
		String p = decimalFormat.format(d);
		return p;
	}
	
	/**
	 * Divides by 1048576, rounding up to two decimals. For example, 1572864 gives "1.5MB". Exactly
	 * 1048576 gives 1.0, which is not above 1, so it falls to "1024.0KB". 1000 bytes round up to
	 * "0.98KB".
	 */
	public static String formatFileSize(long filesize) {
		BigDecimal dfilesize = new BigDecimal(filesize);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float returnValue = dfilesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		if (returnValue > 1)
			return (returnValue + "MB");
		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = dfilesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		return (returnValue + "KB");
	}
	
	public static String getVersionName(Context context) {
		String version = "";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty string when the package lookup throws.
		return version;
	}
	
	/**
	 * 将字符串按给定分隔符分隔
	 */
	public static List<String> splitString(String text, String delimiter) {
		List<String> arrList = new ArrayList<String>();

		if (text == null || text.isEmpty()) {
			return arrList;
		}

		// StringTokenizer treats each character of delimiter as a separator and drops empty
		// tokens, so "a,,b" with "," gives [a, b].
		StringTokenizer st = new StringTokenizer(text, delimiter);
		while (st.hasMoreTokens()) {
			arrList.add(st.nextToken());
		}
		return arrList;
	}
	
	/**
	 * 判断字符串是否为空串（""）或不存在（null），判断时会先将字符串两边的空格移除
	 */
	public static boolean isBlank(String text) {
		return ((text == null) || (text.trim().equals("")));
	}
	
    // 汉字按2计、其他字符按1计，判断长度是否不小于len
    public static boolean isLengthAtLeast(String value, int len) {   
        int sum = countChineseChars(value);
        // For "ab中", sum is 1, giving 1*2 + (3 - 1) = 4. A null value throws.
        sum = sum * 2 + (value.length() - sum);
        return (sum >= len);   
    }   
	
    /**
     * 获取手机的IMEI，失败时返回空串
     */
    public static String getDeviceId2(Context context) {
    	String deviceId = "";
    	
    	try {
    		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    		// Any exception, such as a missing phone-state permission, leaves the empty default; a
    		// null result from the service is returned as is.
    		deviceId = tm.getDeviceId();
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		
		return deviceId;
    }
	
	/**
	 * 用size的值替换其中的xgsize值
	 */
	public static String replaceSizePlaceholder(String url, String size) {
		String ret;
		// For example, "a_xgsize.jpg" with "200" gives "a_200.jpg". Every occurrence is replaced,
		// and a null size leaves url unchanged.
		if (url == null) {
			ret = "";
		} else if (size != null && url.contains("xgsize")) {
			ret = url.replace("xgsize", size);
		} else {
			ret = url;
		}
		return ret;
	}

	public static boolean isEmail(String email) {
		// The local part is runs of letters, digits and underscores, each optionally followed by
		// one hyphen or dot, ending in a letter or digit. The domain needs at least one dot and a
		// final label of two or more letters.
		String reg = "^([a-z0-9A-Z_]+[-\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static boolean isLengthAtMost(String value, int len) {
		int sum = countChineseChars(value);
		sum = sum * 2 + (value.length() - sum);
		return (sum <= len);
	}

	public static boolean isDigits(String value) {
		// The star also accepts the empty string, so "" counts as digits.
		return Pattern.compile("[0-9]*").matcher(value).matches();
	}

	public static boolean isAlphanumeric(String value) {
		if (value == null) {
			return false;
		} else {
			return Pattern.compile("[A-Za-z0-9]+").matcher(value).matches();
		}
	}

	public static boolean isDecimal(String value) {
		// A point must have digits on both sides: "3" and "3.14" pass, while ".5", "3." and "-3"
		// fail.
		return Pattern.compile("^\\d+(\\.\\d+)?$").matcher(value).matches();
	}
	
	/**
	 * 判断字符串中包含汉字的个数
	 */
	public static int countChineseChars(String s) {
		String regex = "[\\u4e00-\\u9fa5]";
		int count = 0;
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(s);
		while (matcher.find()) {
			// The pattern has no groups, so groupCount() is 0 and each matched character adds
			// exactly 1.
			for (int i = 0; i <= matcher.groupCount(); i++) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * 单个汉字验证
	 */
	public static boolean isChineseChar(String value) {
		// The escapes are resolved in the source text, giving the same range as countChineseChars;
		// the whole value must be one such character.
		return Pattern.matches("[\u4e00-\u9fa5]", value);
	}

	public static boolean isAlnumUnderscore(String value) {
		if (value == null) {
			return false;
		} else {
			return Pattern.compile("[A-Za-z0-9_]+").matcher(value).matches();
		}
	}

	/**
	 * 用于判断字符串中是否都是汉子或数字字母下划线
	 */
	public static boolean isChineseOrWord(String value) {
		// An empty value passes, because the loop never runs and flag stays true.
		boolean flag = true;
		int len = value.length();
		for (int i = 0; i < len; i++) {
			String ch = value.substring(i, i + 1);
			if (!StringUtils.isChineseChar(ch)
					&& !StringUtils.isAlnumUnderscore(ch)) {
				flag = false;
				break;
			}
		}
		return flag;
	}
	
	public static String getExtension(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int i = filename.lastIndexOf('.');

			// A trailing dot or no dot returns the whole name: "a.txt" gives "txt", and "a." and
			// "a" return themselves, as do null and "".
			if ((i > -1) && (i < (filename.length() - 1))) {
				return filename.substring(i + 1);
			}
		}
		return filename;
	}

	public static String md5(String value) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(value.getBytes());
			// Signum 1 keeps the value positive, and %032x pads leading zeros so the result is
			// always 32 hex characters. getBytes uses the default charset. If MD5 is unavailable,
			// the input is returned unchanged.
			return String.format("%032x", new BigInteger(1, md5.digest()));
		} catch (NoSuchAlgorithmException e) {
			
		}
		return value;
	}

	public static boolean isPhoneNumber(String mobiles){
		// Eleven digits starting with 13, 14, 15 (third digit not 4), 17 or 18.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(14[0-9])|(18[0-9]))\\d{8}$", Pattern.CASE_INSENSITIVE); 
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	
	public static String getLastSegment(String path) {
		// With no slash, pos is -1 and the whole path is returned; a trailing slash gives "".
		int pos = path.lastIndexOf("/");
		return path.substring(pos + 1);
	}

	public static boolean isIdCard(String idCard) {
		// 15 or 18 characters, all digits except the last, which may also be a letter.
		String reg = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(idCard);
		return matcher.matches();
	}
}
