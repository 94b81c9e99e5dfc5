package unnamed;

import com.dornenex.nutritionscale.constants.StripedStand;
import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPBodyFatModel;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPUserModel;

import java.util.UUID;

/**
 * Builds body records: from a weight (and impedance) for a user, through the scale's
 * body-composition model, or from a model the scale delivered.
 */
public class BodyDataParser {

    /**
     * The scale's view of the user: height, age and sex ("1" is male). Without a user the scale's
     * defaults apply.
     */
    public static PPUserModel toScaleUser(UserModel user) {
        PPUserModel.Builder builder = new PPUserModel.Builder();
        if (user != null) {
            builder.setUserHeight(user.getBheigth())
                    .setAge(user.getAgeYear())
                    .setSex(UserGenderUtils.intToGender("1".equals(user.getSex()) ? 1 : 0));
        }
        return builder.build();
    }

    /**
     * Computes the body composition of a reading in kg for the user; an impedance of 0 gives the
     * weight-only values (BMI, standard weight).
     */
    public static HistoricalResult.ObjBean.ListBean build(double weightKg, int impedance, UserModel user, PPDeviceModel deviceModel) {
        PPBodyFatModel bodyFatModel = new PPBodyFatModel(weightKg, impedance, toScaleUser(user), deviceModel, PPUnitType.Unit_KG);
        return toListBean(user, bodyFatModel, deviceModel);
    }

    /**
     * A new record of the user, measured now: the next local row id, a new infoId, and isOnline 1
     * until the server has it. Null without a user or model.
     */
    public static HistoricalResult.ObjBean.ListBean toListBean(UserModel user, PPBodyFatModel model, PPDeviceModel deviceModel) {
        if (user == null || model == null) {
            return null;
        }
        HistoricalResult.ObjBean.ListBean record = new HistoricalResult.ObjBean.ListBean();
        long now = System.currentTimeMillis();
        record.setUid(FatDataRepository.getLastUid() + 1);
        record.setAccountUid(user.getUid());
        record.setCreateAccount(UserPrefs.getInstance().getPhoneNumber());
        record.setCreateTime(String.valueOf(now));
        record.setCreateDate(DateUtils.formatTimestamp(now, "yyyy-MM-dd HH:mm:ss"));
        record.setInfoId(UUID.randomUUID().toString());
        record.setWeightKg(model.getPpWeightKg());
        record.setIsnewblood(0);
        record.setFat(model.getPpBodyfatPercentage());
        record.setMuscle(model.getPpMuscleKg());
        record.setVisceralfat(model.getPpVFAL());
        record.setMetabolize(model.getPpBMR());
        record.setWatercontent(model.getPpWaterPercentage());
        record.setBones(model.getPpBoneKg());
        record.setBmi(model.getPpBMI());
        record.setProtein(model.getPpProteinPercentage());
        record.setNofatWeight(model.getPpLoseFatWeightKg());
        record.setObsLevel(StripedStand.obsInt(model.getPpBMI()));
        // Subcutaneous fat is two thirds of the body-fat percentage: 30 gives 20.
        record.setSubFat(model.getPpBodyfatPercentage() * 2.0 / 3.0);
        record.setBodyAge(model.getPpBodyAge());
        record.setBodyScore(model.getPpBodyScore());
        record.setBodyType(model.getPpBodyType().getType());
        // Standard weight at a BMI of 21.75: 170 cm gives 62.86 kg.
        record.setStandardWeight(model.getPpHeightCm() * 21.75 * model.getPpHeightCm() / 10000);
        record.setImpedance(model.getImpedance());
        record.setAge(model.getPpAge());
        record.setSex(UserGenderUtils.genderToInt(model.getPpSex()));
        record.setHeight(model.getPpHeightCm());
        record.setHeartRate(model.getPpHeartRate());
        if (deviceModel != null) {
            record.setScaleType(deviceModel.getScaleType());
            record.setAccuracyType(deviceModel.getDeviceAccuracyType().getType());
        }
        record.setIsOnline(1);
        return record;
    }
}
