/*
 * Decodes scale readings sent as hex strings into weight, unit, impedance and scale type, and
 * turns a full reading plus a user profile into a FatRecord with body metrics. It also colors
 * health-light labels, sorts history records by time, builds history entries from a computed
 * body-composition model, replaces a user's stored body data with records from a third-party
 * payload, and derives a daily calorie target. The hex readers share one layout: at least 22
 * characters, type in chars 0–2, weight in chars 6–10, impedance in 10–16 and unit code in 16–18,
 * with multi-byte fields stored low byte first.
 */
package com.dornenex.nutritionscale.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.holtek.libHTBodyfat.HTPeopleGeneral;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.constants.AppConstants;
import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.db.DataManager;
import com.dornenex.nutritionscale.db.service.RecordService;
import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.KaloHistoryResult;
import com.dornenex.nutritionscale.entity.ThirdPartyEntity;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.norveto.ppscalelibrary.BleManager.Model.LFPeopleGeneral;

import unnamed.ColorUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class DataUtil {
	
	public static boolean isNumeric(String str) {
		// Accepts digits only, with no sign, decimal point or spaces; a null str throws.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	//体重单位换成kg
	public static double getWeightKg(String weight){
		double weightKg = 0;
		//单位换成kg
		if (weight != null && !TextUtils.isEmpty(weight) && weight.length() >= 22) {
			// The two weight bytes are joined high byte first. For example, chars 6–8 'D0' and
			// 8–10 '1A' give '1AD0', which hexToTen turns into 6864, and times 0.01 that is 68.64
			// kg. Shorter or empty input yields 0.
			weightKg = (double)StringUtils.hexToTen( weight.substring(8,10) + weight.substring(6,8))*0.01;
		}

		return weightKg;
	}
	
	//测量单位
		public static String weightUnit (String weight) {
			
			String unit = "kg";

			if (!TextUtils.isEmpty(weight) && weight.length() >= 22) {
				// Codes 00–08 map to labels. Any other code, and any input shorter than 22
				// characters, falls back to kg.
				unit = weight.substring(16,18);
			}
			else {
				return unit;
			}
			
			if ("00".equals(unit)) {
				 unit = "kg";
			}
			else if ("01".equals(unit)) {
				unit = "lb";
			}
			else if ("02".equals(unit)) {
				unit = "st";
			}
			else if ("03".equals(unit)) {
				unit = "斤";
			}
			else if ("04".equals(unit)) {
				unit = "g";
			}
			else if ("05".equals(unit)) {
				unit = "lb:oz";
			}
			else if ("06".equals(unit)) {
				unit = "oz";
			}
			else if ("07".equals(unit)) {
				unit = "ml(water)";
			}
			else if ("08".equals(unit)) {
				unit = "ml(milk)";
			}
			else {
				unit = "kg";
			}
			
			return unit;
		}

		//测量类型，目前有脂访，体重脂肪，婴儿秤AB
	public static String getScaleType (String data) {
		String scaleType = "";

		// Missing or one-character data defaults to 'CF'. Otherwise the first two characters are
		// upper-cased, so later comparisons ignore case.
		if (TextUtils.isEmpty(data) || data.length() < 2){
			scaleType = "CF";

		}else{
			scaleType = data.substring(0, 2).toUpperCase();
		}
		return scaleType;
	}
		
		//阻抗值
		public static int getImpedance (String data) {
			int impedance = 0;
			
			if (!TextUtils.isEmpty(data) && data.length() >= 22) {
				// The three impedance bytes are reversed into high-byte-first order before
				// conversion; for example, chars 10–16 'F40100' become '0001F4', which is 500.
				// Short input gives 0.
				impedance = StringUtils.hexToTen(data.substring(14,16) + data.substring(12,14) + data.substring(10,12));
			}
			else {
				return impedance;
			}
			
			return impedance;
		}

		public static boolean checkData(String hex) {
			if (TextUtils.isEmpty(hex)) {
				return false;
			}
			// The data is valid only when the string starts with one of the two scale prefixes,
			// and the check is case-sensitive.
			if (hex.startsWith(AppConstants.BODY_SCALE) || hex.startsWith(AppConstants.BATHROOM_SCALE)) {
				return true;
			}
			return false;
		}
		
		//解析数据
		public static FatRecord parseDLScaleMeaage(final RecordService mRecordService, String message, UserModel userModel){
			// Short input returns null. userModel must be non-null, since its fields are read
			// before any check.
			if (TextUtils.isEmpty(message) || message.length() < 22) {
				return null;
			}
			FatRecord record = new FatRecord();
			record.setUseId(userModel.getId());
			record.setUgroup(userModel.getGroup());
			record.setLevel(userModel.getLevel());
			
			String type = message.substring(0, 2);
			int impedance = StringUtils.hexToTen(message.substring(14,16) + message.substring(12,14) + message.substring(10,12)); //阻抗
			double weightKg = (double)StringUtils.hexToTen( message.substring(8,10) + message.substring(6,8))*0.01; //体重
			int sex = 0;
			double height = userModel.getBheigth();
			int age = 0;
			if (!TextUtils.isEmpty(userModel.getSex())) {
				// Sex and level are parsed before the try below, so a non-numeric string here
				// throws to the caller rather than being caught.
				sex = Integer.parseInt(userModel.getSex());
			}
			int level = 0;
			if (!TextUtils.isEmpty(userModel.getLevel())) {
				level = Integer.parseInt(userModel.getLevel());
			}
			String unitType = message.substring(16,18);
			
			age = userModel.getAgeYear();
			
			record.setScaleType(type);
			record.setSex(sex+"");
			record.setsAge("" + age);
			record.setsHeight(String.valueOf(height));
			record.setSweight(weightKg+"");
			record.setRweight((float)weightKg);
			record.setRecordTime(UtilTooth.dateTimeChange(new Date()));
			// Unit codes 00–08 become 0–8 in the record, in the same order as weightUnit; any
			// other code becomes 0, the kg setting.
			if ("00".equals(unitType)) {
				record.setUnitType(0);
			}
			else if ("01".equals(unitType)) {
				record.setUnitType(1);
			}
			else if ("02".equals(unitType)) {
				record.setUnitType(2);
			}
			else if ("03".equals(unitType)) {
				record.setUnitType(3);
			}
			else if ("04".equals(unitType)) {
				record.setUnitType(4);
			}
			else if ("05".equals(unitType)) {
				record.setUnitType(5);
			}
			else if ("06".equals(unitType)) {
				record.setUnitType(6);
			}
			else if ("07".equals(unitType)) {
				record.setUnitType(7);
			}
			else if ("08".equals(unitType)) {
				record.setUnitType(8);
			}
			else {
				record.setUnitType(0);
			}
			// Anything thrown while computing metrics is caught, so the record is still returned
			// with its weight, unit and profile fields but possibly without some metrics. A
			// message with neither scale prefix gets no BMI at all.
			try {
				
				//如果是脂访，只有bmi
				if (message.startsWith(AppConstants.BATHROOM_SCALE)) {
					// Height is kept in cm, so it is divided by 100 to give metres for the BMI.
					record.setRbmi((float)UtilTooth.myround(UtilTooth.countBMI(record.getRweight(), Float.parseFloat(record.getsHeight())/100)));
					record.setSbmi(UtilTooth.onePoint(record.getRbmi()));
				}
				else if (message.startsWith(AppConstants.BODY_SCALE)) {
					
					//如果是体重秤，计算
					HTPeopleGeneral htPeopleGeneral = new HTPeopleGeneral(weightKg, height, sex, age, impedance);
					
					// A zero result from getBodyfatParameters fills every metric from the model;
					// any other result falls back to BMI only.
					if (htPeopleGeneral.getBodyfatParameters() == 0) {
						record.setRbmi(UtilTooth.keep1Point3(htPeopleGeneral.htBMI));
						record.setRbmr(htPeopleGeneral.htBMR);
						record.setRbodyfat(UtilTooth.keep1Point3(htPeopleGeneral.htBodyfatPercentage));
						record.setRbodywater(UtilTooth.keep1Point3(htPeopleGeneral.htWaterPercentage));
						record.setRbone(UtilTooth.keep1Point3(htPeopleGeneral.htBoneKg));
						record.setRmuscle(UtilTooth.keep1Point3(htPeopleGeneral.htMuscleKg));
						record.setRvisceralfat(htPeopleGeneral.htVFAL);
						
						record.setSbmi(UtilTooth.onePoint(record.getRbmi()));
						record.setSbodyfat(UtilTooth.onePoint(record.getRbodyfat()));
						record.setSbone(UtilTooth.onePoint(record.getRbone()));
						record.setSmuscle(UtilTooth.onePoint(record.getRmuscle()));
						record.setSvisceralfat(UtilTooth.onePoint(record.getRvisceralfat()));
						record.setSbodywater(UtilTooth.onePoint(record.getRbodywater()));
						record.setSbmr(UtilTooth.onePoint(record.getRbmr()));
					}
					else {
						//否则只计算BMI
						record.setRbmi((float)UtilTooth.myround(UtilTooth.countBMI(record.getRweight(), Float.parseFloat(record.getsHeight())/100)));
						record.setSbmi(UtilTooth.onePoint(record.getRbmi()));
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			return record;
		}

		/**
		 * 设置健康减肥灯的样式
		 * @param context
		 * @param textView
		 * @param resId
		 */
		public static void setHealthLightColor(Context context, TextView textView, int resId) {
			// The view's background must be a GradientDrawable, or the cast throws; the drawable
			// is tinted in place.
			GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
			// 0 is transparent and 1–3 are green, yellow and red; any other value leaves the
			// current color.
			switch (resId) {
				case 0:
					gradientDrawable.setColor(ColorUtils.getColor(context, android.R.color.transparent));
					break;
				case 1:
					gradientDrawable.setColor(ColorUtils.getColor(context, R.color.health_light_green));
					break;
				case 2:
					gradientDrawable.setColor(ColorUtils.getColor(context, R.color.health_light_yellow));
					break;
				case 3:
					gradientDrawable.setColor(ColorUtils.getColor(context, R.color.health_light_red));
					break;
				default:
					break;
			}
		}

		/**
		 * 设置健康减肥灯的文字和样式
		 * @param context
		 * @param textView
		 * @param resId
		 */
		public static void setHealthLightNameAndColor(Context context, TextView textView, TextView tv, int resId) {
			// Uses the same 0–3 mapping as setHealthLightColor, with tv getting the matching
			// eating advice; any other value changes nothing.
			switch (resId) {
				case 0:
					textView.setTextColor(ColorUtils.getColor(context, android.R.color.transparent));
					textView.setText(R.string.no_light_food);
					tv.setText("");
					break;
				case 1:
					textView.setTextColor(ColorUtils.getColor(context, R.color.health_light_green));
					textView.setText(R.string.green_light_food);
					tv.setText("推荐食用");
					break;
				case 2:
					textView.setTextColor(ColorUtils.getColor(context, R.color.health_light_yellow));
					textView.setText(R.string.yellow_light_food);
					tv.setText("适量食用");
					break;
				case 3:
					textView.setTextColor(ColorUtils.getColor(context, R.color.health_light_red));
					textView.setText(R.string.red_light_food);
					tv.setText("少量食用");
					break;
				default:
					break;
			}
		}

	/**
	 * 升序排序
	 * @param list
	 * @return
	 */
	public static List<HistoricalResult.ObjBean.ListBean> sort(List<HistoricalResult.ObjBean.ListBean> list) {
		// Sorts the given list in place and returns that same list.
		Collections.sort(list, new Comparator<HistoricalResult.ObjBean.ListBean>() {

			@Override
			public int compare(HistoricalResult.ObjBean.ListBean o1, HistoricalResult.ObjBean.ListBean o2) {

				long time1 = 0;
				long time2 = 0;
				// createTime is read as a millisecond count only when both items have it;
				// otherwise both are compared by parsing createDate. A parse failure leaves the
				// unparsed times at 0, so those items compare as earliest.
				if (!TextUtils.isEmpty(o1.getCreateTime()) && !TextUtils.isEmpty(o2.getCreateTime())) {
					try {
						time1 = Long.parseLong(o1.getCreateTime());
						time2 = Long.parseLong(o2.getCreateTime());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					try {
						time1 = DateUtil.stringToLong(o1.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
						time2 = DateUtil.stringToLong(o2.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				return Long.compare(time1, time2);
			}
		});

		return list;
	}

	/**
	 * 升序排序
	 * @param list
	 * @return
	 */
	public static List<KaloHistoryResult.KcallistBean> sortKaloHistory(List<KaloHistoryResult.KcallistBean> list) {
		Collections.sort(list, new Comparator<KaloHistoryResult.KcallistBean>() {

			@Override
			public int compare(KaloHistoryResult.KcallistBean o1, KaloHistoryResult.KcallistBean o2) {

				long time1 = 0;
				long time2 = 0;
				// Items are compared by calendar day only. A null createTime on either side leaves
				// both times at 0, so the pair compares equal.
				if (o1.getCreateTime() != null && o2.getCreateTime() != null) {
					try {
						time1 = DateUtil.stringToLong(o1.getCreateTime(), "yyyy-MM-dd");
						time2 = DateUtil.stringToLong(o2.getCreateTime(), "yyyy-MM-dd");
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				return Long.compare(time1, time2);
			}
		});

		return list;
	}

		/**
		 * 补录数据
		 * @param input
         */
	public static HistoricalResult.ObjBean.ListBean creatFatInfoData(LFPeopleGeneral lfPeopleGeneral, UserModel user, int isOnline, String... input) {

			if (lfPeopleGeneral == null || user == null) {
				LogUtil.e("parseScaleLockData(): lfPeopleGeneral == null || user == null");
				return null;
			}
			HistoricalResult.ObjBean.ListBean fatInfo = new HistoricalResult.ObjBean.ListBean();
			fatInfo.setUid(user.getUid());
			fatInfo.setAccountUid(user.getUid());
			// The optional inputs are positional: input[0] is the creation time, input[1] the
			// record id and input[2] the creating account. Missing or empty values fall back to
			// the current time in ms, a random UUID and an empty string.
			fatInfo.setCreateAccount(input != null && input.length > 2 && !TextUtils.isEmpty(input[2]) ? input[2] : "");
			fatInfo.setCreateTime( input != null && input.length > 0 && !TextUtils.isEmpty(input[0]) ? input[0] :String.valueOf(System.currentTimeMillis()));
			fatInfo.setInfoId(input != null && input.length > 1 && !TextUtils.isEmpty(input[1]) ? input[1] : UUID.randomUUID().toString());
			fatInfo.setWeightKg(lfPeopleGeneral.getLfWeightKg());
			fatInfo.setIsnewblood(0); // 默认不能算作新记录
			fatInfo.setFat(lfPeopleGeneral.getLfBodyfatPercentage());
			fatInfo.setMuscle(lfPeopleGeneral.getLfMuscleKg());
			fatInfo.setVisceralfat(lfPeopleGeneral.getLfVFAL());
			fatInfo.setMetabolize(lfPeopleGeneral.getLfBMR());
			fatInfo.setWatercontent(lfPeopleGeneral.getLfWaterPercentage());
			fatInfo.setBones(lfPeopleGeneral.getLfBoneKg());
			fatInfo.setBmi(DoubleUtils.formatDouble(lfPeopleGeneral.getLfBMI()));
			fatInfo.setProtein(lfPeopleGeneral.getLfProteinPercentage());
			fatInfo.setNofatWeight(lfPeopleGeneral.getLfLoseFatWeightKg());
			fatInfo.setObsLevel(StripedStand.obsInt(lfPeopleGeneral.getLfBMI()));
			// subFat is two thirds of the body fat percentage; for example, 24 gives 16.
			fatInfo.setSubFat(lfPeopleGeneral.getLfBodyfatPercentage() * 2.0 / 3.0);
			fatInfo.setBodyAge(lfPeopleGeneral.getLfBodyAge());
			fatInfo.setBodyScore(lfPeopleGeneral.getLfBodyScore());
			fatInfo.setBodyType(lfPeopleGeneral.getLfBodyType());
			// Standard weight uses a factor of 21.75 on height in metres squared: 170 cm gives 170
			// × 21.75 × 170 / 10000 = 62.86 kg.
			fatInfo.setStandardWeight(lfPeopleGeneral.getLfHeightCm() * 21.75 * lfPeopleGeneral.getLfHeightCm() / 10000);
			fatInfo.setImpedance(lfPeopleGeneral.getImpedance());
			fatInfo.setAge(lfPeopleGeneral.getLfAge());
			fatInfo.setSex(lfPeopleGeneral.getLfSex());
			fatInfo.setHeight(lfPeopleGeneral.getLfHeightCm());
			fatInfo.setIsOnline(isOnline);

			return fatInfo;
		}

	public static void saveUserBodyData(ThirdPartyEntity.ObjBean.UserInfoBean userInfo, UserModel user) {
		List<ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean> weightArrBeans = userInfo.getWeightArr();
		List<HistoricalResult.ObjBean.ListBean> saveFatInfoList = new ArrayList<>();
		if (weightArrBeans != null && weightArrBeans.size() > 0) {
			for (ThirdPartyEntity.ObjBean.UserInfoBean.WeightArrBean weightArrBean : weightArrBeans) {
				// Each stored reading is rebuilt into a body model with fixed 0.0 values and
				// 'Manual' labels. It is then converted with its own timestamp, its own id and the
				// user's phone number as creation inputs.
				LFPeopleGeneral lfPeopleGeneral = new LFPeopleGeneral(weightArrBean.getWeightKg(), weightArrBean.getHeight(),
						weightArrBean.getSex(), weightArrBean.getAge(), weightArrBean.getImpedance(), 0.0, 0.0, "Manual", "Manual");
				saveFatInfoList.add(creatFatInfoData(lfPeopleGeneral, user, 0, weightArrBean.getTimeStamp(), weightArrBean.getInfoId(), userInfo.getPhoneNum()));
			}
			List<HistoricalResult.ObjBean.ListBean> listBeans = sort(saveFatInfoList);
			// Old records for this uid are deleted before the sorted list is saved, so the payload
			// replaces local history. An empty or missing weight list leaves stored data
			// untouched.
			DataManager.deleteAllFatDataByUid(String.valueOf(user.getUid()));
			DataManager.saveOrUpdateAllFatData(listBeans);
		}
	}

	/**
		 * 获取每日应摄入的总热量
		 * @param sportBMR 运动消耗的热量
		 * @param foodIntake 饮食摄入热量
		 * @param healthDeficit 健康赤字
		 * @return 每天应摄入的卡路里
		 */
		public static int getDayKcal(double sportBMR, double foodIntake, double healthDeficit) {
			// The cast truncates toward zero: 500.9 + 1800 − 300 = 2000.9 gives 2000.
			return (int)(sportBMR + foodIntake - healthDeficit);
		}
		
}
