/*
 * Computes body-composition results for one weigh-in from weight, impedance, user and device
 * settings, using one of two algorithm libraries. getBodyfatParameters first runs the base-class
 * calculation. When impedance is positive, it uses BhTwoLegs140 for a null device, or for a device
 * whose name is not in the ScaleModelUtils list and whose calculation type is not direct, and
 * LFPeopleGeneral for all other devices. A successful run copies the library outputs into the
 * inherited pp fields and derives the rest through the base count methods. A failed run or
 * non-positive impedance sets only standard weight and BMI.
 */
package com.norveto.ppscale.vo;

import com.besthealth.bhBodyComposition.BhErrorType;
import com.besthealth.bhBodyComposition.BhPeopleType;
import com.besthealth.bhBodyComposition.BhSex;
import com.besthealth.bhBodyComposition.BhTwoLegs140;
import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.direct.LFPeopleGeneral;

import unnamed.ScaleModelUtils;
import unnamed.UserGenderUtils;

public class PPBodyFatModel extends PPBodyBaseModel {
    /**
     * Result code of LFPeopleGeneral.getBodyfatParameters, where 0 means success; the BhTwoLegs140
     * path declares a local of the same name, so only the LFPeopleGeneral path writes this field.
     */
    public int errorType;

    public PPBodyFatModel() {
        super();
    }

    public PPBodyFatModel(double weightKg, int impedance, PPUserModel userModel, PPDeviceModel deviceModel, PPUnitType unit) {
        super(weightKg, impedance, userModel, deviceModel, unit);
    }

    /**
     * Impedance is fixed at 0 here, so getBodyfatParameters skips both algorithms and yields only
     * standard weight and BMI.
     */
    public PPBodyFatModel(double weightKg, PPUserModel userModel, PPDeviceModel deviceModel, PPUnitType unit) {
        super(weightKg, 0, userModel, deviceModel, unit);
    }

    @Override
    public void getBodyfatParameters() {
        // Runs first so that the values assigned below replace any the base calculation set for
        // the same fields.
        super.getBodyfatParameters();
        // Zero or negative impedance falls through to the end, where only standard weight and BMI
        // are set.
        if (impedance > 0) {
            // A device whose name is in the list goes straight to LFPeopleGeneral; a null device
            // always takes the BhTwoLegs140 path.
            if (this.deviceModel == null || !ScaleModelUtils.DeviceNameLists.deviceNames.contains(getDeviceModel().getDeviceName())) {
                // Devices without direct calculation use the two-leg BH algorithm
                if (this.deviceModel == null
                        || this.deviceModel.deviceCalcuteType != PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeDirect) {
                    BhTwoLegs140 getBh = new BhTwoLegs140();
                    getBh.bhAge = this.getPpAge();
                    getBh.bhHeightCm = (float) this.getPpHeightCm();
                    getBh.bhWeightKg = (float) this.getPpWeightKg();
                    // Any gender other than male is passed as female.
                    getBh.bhSex = this.getPpSex() == PPUserGender.PPUserGenderMale ? BhSex.MALE.ordinal() : BhSex.FEMALE.ordinal();
                    // userModel must be non-null on both algorithm paths, since isAthleteMode is
                    // read here and at the LFPeopleGeneral call.
                    getBh.bhPeopleType = this.userModel.isAthleteMode ? BhPeopleType.ATHLETE.ordinal() : BhPeopleType.NORMAL.ordinal();
                    getBh.bhZTwoLegsEnCode = this.impedance;
                    int okCode = getBh.getBodyComposition();
                    // The returned code is used as an index into BhErrorType.values(), so it must
                    // equal one of that enum's ordinals.
                    BhErrorType errorType = BhErrorType.values()[okCode];
                    // Console diagnostics only; nothing printed here changes the stored results.
                    System.out.println("impedance：" + impedance);
                    System.out.println("错误信息：" + errorType);
                    System.out.println(getBh.getSDKVersion());
                    if (errorType == BhErrorType.NONE) {
                        System.out.println("體重(Kg)=" + getBh.bhWeightKg);
                        System.out.println("身高(cm)=" + getBh.bhHeightCm);
                        System.out.println("年齡(歲)=" + getBh.bhAge);
                        System.out.println("性別=" + BhSex.values()[getBh.bhSex]);
                        System.out.println("用戶類型=" + getBh.bhPeopleType);
                        System.out.println("加密阻抗-雙腳=" + getBh.bhZTwoLegsEnCode);
                        System.out.println("解密阻抗-雙腳(Ω)=" + getBh.bhZTwoLegsDeCode);
                        System.out.println("BMI=" + getBh.bhBMI);
                        System.out.println("体脂率=" + getBh.bhBodyFatRate);
                        System.out.println("蛋白质率=" + getBh.bhProteinRate);
                        System.out.println("身體年齡(歲)=" + getBh.bhBodyAge);
                        System.out.println("身體得分(分)=" + getBh.bhBodyScore);
                        System.out.println("身體類型=" + getBh.bhBodyType);
                        System.out.println("理想體重(kg)=" + getBh.bhIdealWeightKg);
                        System.out.println("BMR=" + getBh.bhBMR);
                        System.out.println("内脏脂肪等级=" + getBh.bhVFAL);
                        System.out.println("骨量=" + getBh.bhBoneKg);
                        System.out.println("体水分率=" + getBh.bhWaterRate);
                        System.out.println("肌肉率=" + getBh.bhMuscleRate);
                        System.out.println("肌肉量=" + getBh.bhMuscleKg);
                        System.out.println("脂肪量=" + getBh.bhBodyFatKg);												                /*以下為標準問題*/
                        System.out.println("BMI等级=" + getBh.bhBMILevel);                    //BMI 等級
                        System.out.println("BMI-瘦or普通=" + getBh.bhBMIListUnderOrNormal);					//BMI 判斷標準
                        System.out.println("BMI-普通or偏胖=" + getBh.bhBMIListNormalOrOver);                //BMI 判斷標準
                        System.out.println("BMI-偏胖or肥胖=" + getBh.bhBMIListOverOrObese);                //BMI 判斷標準
                        System.out.println("内脏脂肪等级標準=标准or警惕" + getBh.bhVFALListStandardOrAlert);            //內臟脂肪等级 判斷標準
                        System.out.println("内脏脂肪等级標準=警惕or危险" + getBh.bhVFALListAlertOrDanger);            //內臟脂肪等级 判斷標準
                        this.ppProteinPercentage = getBh.bhProteinRate;
                        this.ppIdealWeightKg = getBh.bhIdealWeightKg;
                        // BMI comes from countLfBmi on the stored weight and height, not from the
                        // SDK's bhBMI.
                        this.ppBMI = countLfBmi(getPpWeightKg(), getPpHeightCm());
                        this.ppBMR = getBh.bhBMR;
                        this.ppVFAL = getBh.bhVFAL;
                        this.ppBoneKg = getBh.bhBoneKg;
                        this.ppBodyfatPercentage = filterBodyfatPercentage(getBh.bhBodyFatRate);
                        this.ppWaterPercentage = getBh.bhWaterRate;
                        this.ppMuscleKg = getBh.bhMuscleKg;
                        this.ppBodyScore = getBh.bhBodyScore;
                        this.ppMusclePercentage = getBh.bhMuscleRate;
                        this.ppBodyfatKg = getBh.bhBodyFatKg;
                        // The count methods below take no arguments and run after the SDK values
                        // are copied, so they work from this measurement's fields.
                        this.setPpBodyfatKg(conuntPpBodyfatKg());
                        this.setPpBodyType(countBodyType(getBh.bhBodyType));
                        this.setPpBodystandard(countStandWeightKg());
                        this.setPpLoseFatWeightKg(countLoseFatWeightKg());
                        this.setPpControlWeightKg(countControlWeightKg());
                        this.setPpFatControlKg(countFatControlKg());
                        // Scaled by 100, so for example 0.05 is stored as 5.0.
                        this.setPpBonePercentage(countBonePercentage() * 100.0);
                        this.setPpBodyMuscleControlKg(countBodyMuscleControlKg());
                        this.setPpVFPercentage(countVFPercentage());
                        this.setPpBodyHealth(countBodyHealth());
                        this.setPpFatGrade(countFatGrade());
                        this.setPpBodyHealthGrade(countBodyHealthGrade());
                        // Body age is derived from the locally computed BMI and the user's age,
                        // not from the SDK's bhBodyAge.
                        this.setPpBodyAge(getPhysicAge(countLfBmi(getPpWeightKg(), getPpHeightCm()), getPpAge()));

                        // Returning here skips the fallback at the end of the method.
                        return;
                    }

                    // On an SDK error only standard weight and BMI are set; the other composition
                    // fields keep their previous values.
                    this.setPpBodystandard(countStandWeightKg());
                    this.ppBMI = countLfBmi(getPpWeightKg(), getPpHeightCm());

                    // Each case only logs the rejected input and its accepted range; every branch,
                    // default included, then returns.
                    switch (errorType) {
                        case AGE:
                            System.out.println("AGE 錯誤類型,範圍6~99,當前值" + getBh.bhAge);
                            break;
                        case WEIGHT:
                            System.out.println("WEIGHT 錯誤,範圍10.0~200.0,當前值" + getBh.bhWeightKg);
                            break;
                        case HEIGHT:
                            System.out.println("HEIGHT 錯誤,範圍90~220,當前值" + getBh.bhHeightCm);
                            break;
                        case SEX:
                            System.out.println("SEX 錯誤類型,範圍0~1,當前值" + getBh.bhSex);
                            break;
                        case PEOPLE_TYPE:
                            System.out.println("PEOPLE_TYPE 錯誤,範圍0~1" + getBh.bhPeopleType);
                            break;
                        case IMPEDANCE_TWO_LEGS:
                            System.out.println("雙腳阻抗錯誤,範圍200~1200,當前值" + getBh.bhZTwoLegsDeCode);
                            break;
                        default:
                            return;
                    }
                    return;
                }
            }

            // Height is truncated to whole centimetres, so 170.9 cm is passed as 170; the athlete
            // flag is passed as 1 or 0 and impedance is passed unchanged.
            LFPeopleGeneral lfPeople = new LFPeopleGeneral(getPpWeightKg(), (int) getPpHeightCm(), getPpAge(), UserGenderUtils.genderToInt(getPpSex()),
                    userModel.isAthleteMode ? 1 : 0, impedance);
            errorType = lfPeople.getBodyfatParameters();
            if (errorType == 0) {
                this.ppProteinPercentage = lfPeople.htProteinPercentage;
                this.ppIdealWeightKg = lfPeople.htIdealWeightKg;
                this.ppBMI = countLfBmi(getPpWeightKg(), getPpHeightCm());
                this.ppBMR = lfPeople.htBMR;
                this.ppVFAL = lfPeople.htVFAL;
                this.ppBoneKg = lfPeople.htBoneKg;
                this.ppBodyfatPercentage = lfPeople.htBodyfatPercentage;
                this.ppWaterPercentage = lfPeople.htWaterPercentage;
                this.ppMuscleKg = lfPeople.htMuscleKg;
                // Unlike the BhTwoLegs140 path, lose-fat weight, visceral fat percentage, bone
                // percentage and body age come straight from the library.
                this.ppLoseFatWeightKg = lfPeople.ppLoseFatWeightKg;
                this.ppVFPercentage = lfPeople.ppVFPercentage;
                this.ppBonePercentage = lfPeople.ppBonePercentage;
                this.ppBodyAge = lfPeople.htBodyAge;
                // Body type is classified from the BMI and body-fat percentage assigned just
                // above.
                this.ppBodyType = lfPeople.countBodyType(ppBMI, ppBodyfatPercentage);
                this.setPpBodystandard(countStandWeightKg());
                this.setPpBodyfatKg(conuntPpBodyfatKg());
                this.setPpFatControlKg(countFatControlKg());
                this.setPpBodyMuscleControlKg(countBodyMuscleControlKg());
                this.setPpControlWeightKg(countControlWeightKg());
                this.setPpBodyHealth(countBodyHealth());
                this.setPpBodyHealthGrade(countBodyHealthGrade());
                this.setPpFatGrade(countFatGrade());
                return;
            }
        }
        // Reached when impedance is not positive or LFPeopleGeneral returns a non-zero code.
        this.setPpBodystandard(countStandWeightKg());
        this.ppBMI = countLfBmi(getPpWeightKg(), getPpHeightCm());
    }
}
