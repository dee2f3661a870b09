/*
 * Static helpers that turn server strings and numbers into display text: thousand-separated money
 * values, amounts in units of ten thousand (万), percentages, masked names and card numbers,
 * repayment-mode labels, and sized text for a progress circle. Other helpers check input with
 * regexes or character loops, step investment amounts up or down by fixed units, build JSON
 * request objects, and count days to a date. The methods do not depend on one another's results.
 * The only shared state is the screen width, which is read once and reused to scale font sizes
 * against a 720-pixel reference width.
 */
package com.jalrodex.financial.client.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.android.common.util.CMStringFormat;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *字符串格式化类，针对项目全局或者大部分界面的字符串格式化统一集成
 */
public class StringFormatUtil {
	private static final String TAG="MoneyFormatUtil";
/**
 * 只需初始化一次
 */
private static int mMyPhoneScreenWith = 0;
/**
 * The width is cached after the first positive read; if the display reports 0, it is read again on
 * the next call. The value is in pixels for the orientation at the time of that first read.
 */
public static int getMyPhoneScreenWidth(){
	if (mMyPhoneScreenWith <= 0) {
		WindowManager wm = (WindowManager) JalroDexApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
		mMyPhoneScreenWith = wm.getDefaultDisplay().getWidth();
	}
	return mMyPhoneScreenWith;
}
/**
 * Accepts either an 11-digit number that starts with 13, 14, 15, 17 or 18, or five uppercase
 * letters followed by seven digits. For example, "13812345678" and "ABCDE1234567" pass, while
 * "16812345678" fails.
 */
public static boolean ifMatchRefrenceReg(String inputStr) {
    Pattern pattern = Pattern
            .compile("^(13|14|15|17|18)\\d{9}$|^[A-Z]{5}\\d{7}$");
    return pattern.matcher(inputStr).matches();
}

/**
 * Accepts an amount with an optional leading +, no leading zero unless it is followed by a dot,
 * and at most two decimals. "12", "12.", "12.34" and "0.5" pass; "0", "012" and "12.345" fail.
 */
public static boolean ifMatchReg(String inputStr) {
    Pattern pattern = Pattern
            .compile("^[+]?(([1-9]\\d*[.]?)|(0[.]))(\\d{0,2})?$");
    return pattern.matcher(inputStr).matches();
}
	/**判断是否是Url
	 * @param url
	 * @return
	 */
	public static boolean isUrl(String url){
		// Requires an http, https, ftp or file scheme, and the last character may not be . , ; : !
		// or ?, so a URL ending in a period fails.
		String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		Pattern patt = Pattern.compile(regex);
		Matcher matcher = patt.matcher(url);
		return matcher.matches();
	}
	public static String getNowTimeSub(){
		Calendar calendar = Calendar.getInstance(); 
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		String  subStr ="早上" ;
		// Hours 4–10 give 早上, 11–13 give 中午, 14–17 give 下午, and 18 through 3 give 晚上. Every branch
		// assigns, so the initial value is never returned as is.
		if(hour >= 4 && hour < 11){
			subStr ="早上" ;
		}else if(hour >= 11 && hour < 14){
			subStr ="中午" ;
		}else if(hour >= 14 && hour < 18){
			subStr ="下午" ;
		}else{
			subStr ="晚上" ;
		}
		return subStr ;
	}
	/**
	 * @param strValue
	 * @return
	 */
	public static String deletePoint(String strValue) {
		// Removes every comma, so "1,234,567.00" becomes "1234567.00".
		return strValue.replaceAll(",", "");
	}
	/**
	 * @description可投
	 * @param strValue
	 * @return
	 */
	public static SpannableString getCanInvestmentString(String strValue) {
		// The span indexes below rest on this layout: 可投 takes positions 0–1, the newline is 2,
		// the value starts at 3, and 万 is the last character. With strValue "50", the text has 6
		// characters, the value span covers 3 to 5, and 万 covers 5 to 6.
		SpannableString sp = new SpannableString("可投\n" + strValue + "万");

		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 2,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(0xFF323232), 3, sp.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		Resources resource = JalroDexApplication.getInstance().getResources();
		int ketouSize = resource
				.getInteger(R.integer.circle_progress_ketou_size);
		int numSize = resource.getInteger(R.integer.circle_progress_num_size);
		int wanSize = resource.getInteger(R.integer.circle_progress_wan_size);

		// The resource sizes suit a 720-pixel-wide screen and are scaled linearly by the real
		// width, with integer division truncating. Size 30 becomes 45 on a 1080-pixel screen and
		// 20 on a 480-pixel screen.
		int realketousize=ketouSize*getMyPhoneScreenWidth()/720;
		CMLog.d("MoneyFormatUtil","ketouSize="+ketouSize+"        ketousizedaxiao="+realketousize);

		sp.setSpan(new AbsoluteSizeSpan(realketousize), 0, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new AbsoluteSizeSpan(numSize*getMyPhoneScreenWidth()/720), 3, sp.length()-1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new AbsoluteSizeSpan(wanSize*getMyPhoneScreenWidth()/720), sp.length()-1, sp.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}
	/**
	 * @param strValue
	 * @return
	 */
	public static String getCardLastNum(String strValue,int length) {
		// Keeps the last length characters, so "6222021234567890" with 4 gives "尾号7890". A string
		// shorter than length makes substring throw, and null gives "尾号null".
		if(!TextUtils.isEmpty(strValue)){
			strValue = strValue.substring(strValue.length()-length);
		}
		return "尾号" + strValue;
	}
	/**
	* @MethodName : getDetailPercent
	* @Description : 获取投资了百分比
	* @return int
	 */
	public static int getDetailPercent(String canInvest, String sum) {
		CMLog.d(TAG, "canInvest=" + canInvest +" sum=" + sum );
		// Both amounts are cut at the decimal point and stripped of commas before parsing, so
		// "1,234.99" is read as 1234.
		if(canInvest.contains(".")){
			canInvest = canInvest.substring(0,
					canInvest.indexOf('.')).replaceAll(",", "");
		}
		if(sum.contains(".")){
			sum = sum.substring(0,
					sum.indexOf('.')).replaceAll(",", "");
		}
		double canInvestDouble = Double.parseDouble(canInvest.replaceAll(",", ""));
		double sumDouble = Double.parseDouble(sum.replaceAll(",", ""));
		CMLog.d(TAG, "canMoney=" + canInvestDouble +" sumMoney=" + sumDouble );
		
		// The share invested is (sum - canInvest) / sum, truncated toward zero: 2500 still open
		// out of 10000 gives 75. Results above 100 reset to 0. A truncated 0 with any amount
		// invested becomes 1, so 9999 open out of 10000 shows 1.
		int percent = (int)(((sumDouble - canInvestDouble) / sumDouble) * 100);
		if(percent>100){
			percent = 0;
		}
		if(percent == 0 && (sumDouble-canInvestDouble)>0){
			return 1 ;
		}
		return percent;
	}
	/** 
	* @MethodName : getFormatDate
	* @Description : 格式化时间 
	* @param : @param time
	* @param : @return   
	* @return : String    
 */
	@SuppressLint("SimpleDateFormat")
	public static String getFormatDate( String time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
 		String date = "";
		// Date(String) is the deprecated lenient parser and throws IllegalArgumentException on
		// text it cannot read. The result is formatted as yyyy-MM-dd in the default time zone.
		Date d = new Date(time);
		date = formatter.format(d);
		return date;
	}
	/**
	 * 利固定期限定能获取预期收益 格式化
	 * @param iPayType
	 * @param dayRate
	 * @param iSumNoAccrual
	 * @param interestRate
	 * @param iSeasonPeriodCount
	 * @return
	 */
	public static String getMaturityEarnNum(int iPayType,double dayRate, String iSumNoAccrual,
			String interestRate,String iSeasonPeriodCount) {
		String mIntrestStr = null;
		AmountUtil mAmountUtil = new AmountUtil();
		// Only the principal has its commas removed. The rate and period strings are parsed as
		// given, so malformed ones throw NumberFormatException.
		if (iSumNoAccrual.contains(",")) {
			iSumNoAccrual = iSumNoAccrual.replaceAll(",", "");
		}
		// Type 3 and any unlisted type return null. Types 2 and 6 both call earnCalculateSum2;
		// type 6 passes three times the rate and a third of the periods, using integer division,
		// so 7 periods become 2. Type 7 passes no principal.
		switch (iPayType) {
		// 按周期等额本息
		case 1:
			mIntrestStr = mAmountUtil.earnCalculateMonth2(dayRate,
					Double.parseDouble(iSumNoAccrual),
					Double.parseDouble(interestRate),
					Integer.parseInt(iSeasonPeriodCount), 0,1,1,0);
			break;
		// 按周期付息到期还本
		case 2:
			mIntrestStr = mAmountUtil.earnCalculateSum2(dayRate,
					Double.parseDouble(iSumNoAccrual),
					Double.parseDouble(interestRate),
					Integer.parseInt(iSeasonPeriodCount), 0,1,1);

			break;
		// 秒还
		case 3:
			break;
		// 一次性还款
		case 4:
			mIntrestStr = mAmountUtil.earnCalculateOne2(dayRate,
					Double.parseDouble(iSumNoAccrual),
					Double.parseDouble(interestRate),
					Integer.parseInt(iSeasonPeriodCount), 0,1,1,0);

			break;

		// 按季付息按季等额还本
		case 5:
			mIntrestStr = mAmountUtil.earnCalculateSeasonSumSeason(dayRate,
					Double.parseDouble(iSumNoAccrual),
					Double.parseDouble(interestRate),
					Integer.parseInt(iSeasonPeriodCount), 0,1,1, 0);

			break;

		// 按季付息，到期还本
		case 6:
			mIntrestStr = mAmountUtil.earnCalculateSum2(dayRate,
					Double.parseDouble(iSumNoAccrual),
					Double.parseDouble(interestRate) * 3,
					Integer.parseInt(iSeasonPeriodCount) / 3, 0,1,1);

			break;
			
		// 按月付息
		case 7:
			mIntrestStr = mAmountUtil.earnCalculateSumSeason(dayRate,
					Double.parseDouble(interestRate),
					Integer.parseInt(iSeasonPeriodCount));

			break;
			
		default:
			break;
		}
		return mIntrestStr;
	}
	/**
	 * 小于1时保留两位小数，否则千分位格式化并保留两位小数
	 * @param strValue
	 * @return
	 */
	public static String getMoneyValueFromBigDecimal(String strValue) {
		if (!TextUtils.isEmpty(strValue)) {
			// Exponent forms are expanded first, so "1.5E7" becomes "15000000".
			if (strValue.contains("E")) {
				strValue = (new BigDecimal(strValue)).toPlainString();
			}
			double value = Double.parseDouble(strValue);
			// Values below 1, negatives included, get two decimals with no grouping, because the
			// "#,###.00" pattern would print 0.5 as ".50". From 1 upward, the pattern groups
			// thousands and keeps two decimals: 1234567.891 becomes "1,234,567.89".
			if (value < 1) {
				strValue = String.format("%.2f", value);
			} else {
				DecimalFormat fnum = new DecimalFormat("#,###.00");
				strValue = fnum.format(Double.parseDouble(strValue));
			}
		}
		return strValue;
	}
	/**
	 * 小于1时保留两位小数，否则千分位格式化并保留四位小数
	 * @param strValue
	 * @return
	 */
	public static String getMoneyValueFromBigDecimal4(String strValue) {
		// Uses the same steps as getMoneyValueFromBigDecimal but keeps four decimals from 1
		// upward, so 1234.5 gives "1,234.5000"; values below 1 still get two decimals.
		if (!TextUtils.isEmpty(strValue)) {
			if (strValue.contains("E")) {
				strValue = (new BigDecimal(strValue)).toPlainString();
			}
			double value = Double.parseDouble(strValue);
			if (value < 1) {
				strValue = String.format("%.2f", value);
			} else {
				DecimalFormat fnum = new DecimalFormat("#,###.0000");
				strValue = fnum.format(Double.parseDouble(strValue));
			}
		}
		return strValue;
	}
	/**
	 * 小于1时保留两位小数，否则千分位格式化取整
	 * @param strValue
	 * @return
	 */
	public static String getMoneyValueFromBigDecimal0(String strValue) {
		// Uses the same steps but drops decimals from 1 upward, so 1234.6 gives "1,235"; values
		// below 1 still get two decimals.
		if (!TextUtils.isEmpty(strValue)) {
			if (strValue.contains("E")) {
				strValue = (new BigDecimal(strValue)).toPlainString();
			}
			double value = Double.parseDouble(strValue);
			if (value < 1) {
				strValue = String.format("%.2f", value);
			} else {
				DecimalFormat fnum = new DecimalFormat("#,###");
				strValue = fnum.format(Double.parseDouble(strValue));
			}
		}
		return strValue;
	}
	/**
	 * 小于1时保留两位小数，否则千分位格式化并保留一位小数
	 * @param strValue
	 * @return
	 */
	public static String getMoneyValueFromBigDecimalOne(String strValue) {
		// Uses the same steps but keeps one decimal from 1 upward, so 1234.56 gives "1,234.6".
		if (!TextUtils.isEmpty(strValue)) {
			if (strValue.contains("E")) {
				strValue = (new BigDecimal(strValue)).toPlainString();
			}
			double value = Double.parseDouble(strValue);
			if (value < 1) {
				strValue = String.format("%.2f", value);
			} else {
				DecimalFormat fnum = new DecimalFormat("#,###.0");
				strValue = fnum.format(Double.parseDouble(strValue));
			}
		}
		return strValue;
	}
	/**
	 * 百分比取整；非0时至少为1，未满时最多为99
	 * @param value
	 * @param value1
	 * @return
	 */
	public static int getPercent(double value, double value1) {
		// Rounds value/value1 to a whole percent. A nonzero value that rounds to 0 is lifted to 1,
		// and a rounded 100 is held at 99 while any remainder exists. For example, 1 of 1000 gives
		// 1, 999 of 1000 gives 99.9, which rounds to 100 and is held at 99, and 1000 of 1000 gives
		// 100.
		long rst = Math.round(value / value1 * 100);

		if (rst == 0 && value != 0) {
			rst = 1;
		}

		if (rst == 100 && value1 - value != 0) {
			rst = 99;
		}
		return Integer.
				parseInt(String.valueOf(rst));
	}
	/**
	 * 四舍五入保留两位
	 * @param ting
	 * @param total
	 * @return
	 */
	public static double getPercent2(double ting, double total) {
		CMLog.i(TAG, "yz="+ting+"    "+total);

		// A zero in either argument returns 0 at once, so there is no division by zero. Otherwise
		// the quotient is kept to 10 places half-up, scaled to a percent, and rounded to 2 places:
		// 1 of 3 gives 33.33.
		if(ting!=0&&total!=0){
		BigDecimal shareBigDecimal=new BigDecimal(ting);
		BigDecimal totalBigDecimal=new BigDecimal(total);
		shareBigDecimal=shareBigDecimal.divide(totalBigDecimal, 10, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
		return shareBigDecimal.doubleValue();
		}
		return 0;
	}
	/**
	 * personName realePersonName
	 * @param ==
	 * @return
	 */
	public static String getPlanShowName(String mPersonName,
			String mRealePersonName) {
		String nickName ="";
		// The real name takes priority and is shown as * plus its last character. Otherwise, a
		// name that CMStringFormat.isChinaPhoneNo accepts keeps its first 3 and last 4 characters
		// around ****, so "13812345678" becomes "138****5678". Any other name becomes * plus its
		// last character, and if both are empty the result is "".
		if(!TextUtils.isEmpty(mRealePersonName)){
			nickName ="*"+mRealePersonName.substring(mRealePersonName.length()-1);
		}else if(!TextUtils.isEmpty(mPersonName)){
			if(CMStringFormat.isChinaPhoneNo(mPersonName)){
			nickName = mPersonName.substring(0, 3) + "****"
					+ mPersonName.substring(mPersonName.length() - 4);
			}else{
				nickName ="*"+mPersonName.substring(mPersonName.length()-1);
			}
		}
		return nickName;
	}
	/**
	 * 只保留末尾length位，其余替换为*
	 * @param username
	 * @param length
	 * @return
	 */
	public static String getUserLastName(String username, int length) {
		if (username != null) {
			StringBuffer buffer = new StringBuffer();
			// Adds one * for each character before the last length characters, so "abcdef" with 2
			// gives "****ef". When length exceeds the string's length, no stars are added and
			// substring throws; null is returned unchanged.
			for (int i = 0; i < username.length() - length; i++) {
				buffer.append("*");
			}
			if (!TextUtils.isEmpty(username)) {
				username = buffer.toString()
						+ username.substring(username.length() - length);
			}
		}
		return username;
	}
	/**
	 * 获取签名所需要的参数
	 * @param transInput
	 * @param clientName
	 * @param idCode
	 * @param phoneNo
	 * @return
	 */
	public static JSONObject getUserInfo(JSONObject transInput,String clientName,String idCode,String phoneNo) {
		JSONObject userinfo = new JSONObject();
		try {
			userinfo.put("clientType", "1");
			userinfo.put("transInput", transInput);
			userinfo.put("clientType", "1");
			userinfo.put("clientName", clientName);
			userinfo.put("idCode", idCode);
			userinfo.put("idType", "1");
			userinfo.put("mobile", phoneNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userinfo;
		
	}
	/**
	 * 请求鉴权所需要的参数
	 * @param usrId
	 * @param transCode
	 * @return
	 */
	public static JSONObject getUserRequsetInfo(String usrId,String transCode) {
		JSONObject userinfo = new JSONObject();
		try {
			// orderId is a fixed prefix plus a random number from 0 to 99999998. fundAcc falls
			// back to "0" when nothing is stored under MFundAccNo. transDate and transTime are the
			// current local time as yyyyMMdd and HHmmss.
			userinfo.put("orderId", "xmjr"+new Random().nextInt(99999999));
			userinfo.put("fundAcc", PersistTool.getString("MFundAccNo","0"));
			userinfo.put("notifyUrl", "https://a5.lender.example/backP2PHome.html");
			userinfo.put("returnUrl", "https://a5.lender.example/backP2PHome.html");
			userinfo.put("secuNo", "0019");
			userinfo.put("transCode", transCode);
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat formatter2=new SimpleDateFormat("HHmmss");
			userinfo.put("transDate", formatter1.format(new Date()));
			userinfo.put("transTime", formatter2.format(new Date()));
			userinfo.put("usrId", usrId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userinfo;

	}
	/**保留两位小数
	 * @param strValue
	 * @param numCount
	 * @return
	 */
	public static String subPointString(String strValue, int numCount) {
		CMLog.d(TAG, "strValue=" + strValue + "  size=" + numCount);
		// numCount is only logged; the output pattern is "0.00" whatever its value. Empty input,
		// "NaN" and zero all give "0.00", "2.5" gives "2.50", and other non-numeric text throws
		// NumberFormatException.
		if (!TextUtils.isEmpty(strValue) && !strValue.equals("NaN") && Double.parseDouble(strValue)!=0) {
			return new DecimalFormat("0.00").format(Double.parseDouble(strValue));
		}else{
			return "0.00";
		}
	}
	/**
	 * 去掉小数末尾多余的0和小数点
	 * @param s
	 */
	public static String subZeroAndDot(String s) {
		// Only strings with a dot after the first character are trimmed, so "100" keeps its zeros.
		// "12.500" becomes "12.5" and "3.00" becomes "3".
		if (s != null && s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return s;
	}
	public static String parseMoneyValueToWan(String strValue) {
		CMLog.d(TAG, "1want to parse value =" + strValue);
		// The decimal part is dropped before dividing, so "15,000.99" is read as 15000. Exact
		// multiples of 10000 print without decimals and others with two: 50000 gives "5" and 15000
		// gives "1.50". Empty or null input throws when it is parsed.
		if(!TextUtils.isEmpty(strValue) && strValue.contains( ".")){
			strValue = strValue.substring(0,
				strValue.indexOf('.')).replaceAll(",", "");
		}
		CMLog.d(TAG, "2want to parse value =" + strValue);
		double value = Double.parseDouble(strValue.replaceAll(",", ""));
		if(value%10000.0==0){
			return String.format("%.0f", value/ 10000.0);
		}else{
			return String.format("%.2f", value/ 10000.0);
		}
		
	}
	/**
	 * 去掉千分位逗号后转为double，空串返回0
	 */
	public static double getNomalMoneyStyleFormBigDecimal(String strValue) {
		if(TextUtils.isEmpty(strValue)){
			return 0;
		}else{
		if(strValue.contains(",")){
			strValue = strValue.replaceAll(",", "");
		}
		// Exponent text such as "1.2E5" is expanded before parsing; any other non-numeric text
		// throws NumberFormatException.
		if(strValue.contains("E")){
			strValue = (new BigDecimal(strValue)).toPlainString();
		}
		double dTmp = Double.parseDouble(strValue);
		return dTmp;
	}
	}
	/**
	 * String.format rounds half-up, so 15000 gives "2" here and "1.50" from parseMoneyValueToWan2.
	 */
	public static String parseMoneyValueToWan0(double tiyanSum) {

		return String.format("%.0f", tiyanSum/ 10000.0);
		
	}
	public static String parseMoneyValueToWan2(double tiyanSum) {

		return String.format("%.2f", tiyanSum/ 10000.0);
		
	}

	public static String parseTiyanBiaoToWan(String tiyanSum) {
		// Unlike parseMoneyValueToWan, this keeps the decimal part and always prints two decimals,
		// so "12345.6" gives "1.23". Empty or null input is returned unchanged.
		if(!TextUtils.isEmpty(tiyanSum)){
			if(tiyanSum.contains("E")){
				tiyanSum = (new BigDecimal(tiyanSum)).toPlainString();
			}
			tiyanSum = String.format("%.2f", Double.parseDouble(tiyanSum)/ 10000.0);
			
		}
		return tiyanSum;
	}

	public static String parseRateForShow(String interestRate) {
		// Removes exactly one trailing zero after a decimal point, so "12.50" becomes "12.5".
		if(!TextUtils.isEmpty(interestRate) && interestRate.contains(".") && interestRate.endsWith("0")){
			interestRate = interestRate.substring(0, interestRate.length()-1);
		}
		return interestRate;
	}

	public static String getPaymentMode(String iPaymentMode) {
		// Codes "1" to "7" map to repayment-mode labels; null, empty or any other code gives 状态未知.
		if(TextUtils.isEmpty(iPaymentMode)){
			return "状态未知";
		}
		if(iPaymentMode.equals("1")){
			return "按月等额本息";
		}else if(iPaymentMode.equals("2")){
			return "按月付息,到期还本";
		}else if(iPaymentMode.equals("3")){
			return "秒还";
		}else if(iPaymentMode.equals("4")){
			return "一次性还款";
		}else if(iPaymentMode.equals("5")){
			return " 按季付息,按季等额还本";
		}
		else if(iPaymentMode.equals("6")){
			return "按季付息,到期还本";
		}else if(iPaymentMode.equals("7")){
			return "按月付息,按季还本";
		}else{
			return "状态未知";
		}
	}
	/**
	 * 长度在1到9位之间时有效
	 * 
	 * @param numberTxt
	 * @return
	 */
	public static boolean isIntegerNumberValid(String numberTxt) {
		int valLength = 0;
		// Only the length is checked, not the characters: "abc" passes, while "1234567890", with
		// ten characters, fails.
		if (!TextUtils.isEmpty(numberTxt)) {
			valLength = numberTxt.length();
			if (valLength > 0 && valLength < 10) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 检查字符串是否是数字
	 * 
	 * @param cs
	 * @return
	 */
	public static boolean isNumeric(String cs) {
		// Walks from the end and rejects any character outside 0–9, so signs, dots and spaces
		// fail. An empty string has nothing to reject and returns true, and null throws.
		final int sz = cs.length();
		for (int i = sz; --i >= 0;) {
			final char ch = cs.charAt(i);
			if (ch < '0' || ch > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether Double.parseDouble reads the text ("1000", "0.5", "1e3"); null and text such as "." or
	 * "1-2" give false.
	 */
	public static boolean isDecimalNumber(String text) {
		if (text == null) {
			return false;
		}
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 是否只由字母和数字组成
	 */
	public static boolean isStringHasChangeName(String str) {
		if (str == null) {
			return false;
		}
		// find() with a pattern anchored at both ends tests the whole string: "abc123" passes,
		// while "abc-123" and "" fail.
		return Pattern.compile("^[a-zA-Z0-9]+$").matcher(str).find();
	}

	/**
	 * 是否同时包含字母和数字且不少于6位
	 */
	public static boolean isStringHasCharNum(String str) {
		if (str == null) {
			return false;
		}
		// Two lookaheads require at least one digit and one ASCII letter, and .{6,} needs six or
		// more characters other than line breaks. "abc123" passes; "abc12" and "123456" fail.
		return Pattern.compile("^(?=.*[0-9].*)(?=.*[a-zA-Z].*).{6,}$").matcher(str).find();
	}

	public static int investMoneyAdd100(int money) {
		// Rounds down to the step and then adds one step, so 250 becomes 300 and an exact 300
		// becomes 400.
		return money / 100 * 100 + 100;
	}

	public static int investMoneyAdd1000(int money) {
		return money / 1000 * 1000 + 1000;
	}

	public static int investMoneyAddAny(int money, int step) {
		// A step of 0 throws ArithmeticException.
		return money / step * step + step;
	}

	public static boolean investMoneyCheck100(int money) {
		return money % 100 == 0;
	}

	public static boolean investMoneyCheck1000(int money) {
		return money % 1000 == 0;
	}

	public static boolean investMoneyGreater100(int money) {
		return money >= 100;
	}

	public static boolean investMoneyGreater1000(int money) {
		return money >= 1000;
	}

	public static int investMoneyMinus100(int money) {
		// Zero stays 0. An exact multiple drops one step, so 300 becomes 200, and anything else
		// rounds down to the step, so 250 also becomes 200; both 50 and 100 become 0.
		if (money == 0) {
			return 0;
		}
		return investMoneyCheck100(money) ? money - 100 : money / 100 * 100;
	}

	public static int investMoneyMinus1000(int money) {
		if (money == 0) {
			return 0;
		}
		return investMoneyCheck1000(money) ? money - 1000 : money / 1000 * 1000;
	}

	public static int investMoneyMinusAny(int money, int step) {
		if (money == 0) {
			return 0;
		}
		// Follows the same rule with a step from the caller; a step of 0 throws
		// ArithmeticException at the %.
		return money % step == 0 ? money - step : money / step * step;
	}

	public static long parseFormatDate(String inDate, String format) {
		long time=0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		try {
			// Unparsable text prints the stack trace and returns 0. The pattern is applied in the
			// default time zone and locale.
			time = simpleDateFormat.parse(inDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	public static int remainDaysByNow(String endDate) {
		int remain = 0;
		if(!TextUtils.isEmpty(endDate)){
		Date now = new Date();

        Calendar c = Calendar.getInstance();
        c.setTime(now);
        int nowIndex = c.get(Calendar.DAY_OF_YEAR);
        int nowYear = c.get(Calendar.YEAR);
 
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // With a ParsePosition, bad text makes parse return null instead of throwing, and
        // c.setTime(null) then throws NullPointerException.
        Date futureDate = sdf.parse(endDate, new ParsePosition(0));
        c.setTime(futureDate);
        int futureIndex = c.get(Calendar.DAY_OF_YEAR);
        int futureYear = c.get(Calendar.YEAR);
        CMLog.d(TAG, "nowDayOfYear=" + nowIndex +"  fromDayOfYear=" + futureIndex);
     
        // Compares calendar days, counting across years. Zero or negative offsets, and empty input, give 0.
        int offset = futureIndex - nowIndex;
        // Adds the length of each year from the current one up to the target year. From day 360 of
        // a 365-day year to day 5 of the next, the offset is 5 - 360 + 365 = 10. c.set overwrites
        // the parsed date, which is no longer needed.
        for (int y = nowYear; y < futureYear; y++) {
        	c.set(y, Calendar.JANUARY, 1);
        	offset += c.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        if(offset > 0){
        	remain = offset;
        }
		}
        return remain;
	}
}
