/*
 * Holds one scale reading, the body-composition values derived from it, and the formulas that
 * derive them. Constructors store weight, impedance, device, unit and an optional user model. They
 * copy sex, height and age from that model, or from a default-built PPUserModel, and then classify
 * the input into a PPBodyfatErrorType. Most count* and cal* methods read stored values through
 * getters and return results without storing them, so inputs such as BMI, fat percentage, muscle
 * and standard weight must be set first. The age, height and sex getters read the user model
 * rather than the copied fields.
 */
package com.norveto.ppscale.vo;

import com.norveto.ppscale.business.device.PPUnitType;

import unnamed.UserGenderUtils;

public class PPBodyBaseModel {

    /** 阻抗 */
    public int impedance;

    /** 体重 */
    public double ppWeightKg;

    /** 心率 */
    public int ppHeartRate;

    /** 是否结束 */
    public boolean isHeartRateEnd = true;

    /** 用户模型 */
    public PPUserModel userModel;

    /** 性别 */
    public PPUserGender ppSex;

    /** 用户高度 */
    public double ppHeightCm;

    /** 用户年龄 */
    public int ppAge;

    /** 蛋白率 */
    public double ppProteinPercentage;

    /** 身体年龄 */
    public int ppBodyAge;

    /** 理想体重 */
    public double ppIdealWeightKg;

    /** BMI */
    public double ppBMI;

    /** BMR */
    public int ppBMR;

    /** 脂肪等级 */
    public int ppVFAL;

    /** 骨含量 */
    public double ppBoneKg;

    /** 体脂率 */
    public double ppBodyfatPercentage;

    /** 水分率 */
    public double ppWaterPercentage;

    /** 肌肉量 */
    public double ppMuscleKg;

    /** 身体类型 */
    public PPBodyType ppBodyType = PPBodyType.LF_BODY_TYPE_NONE;

    /** 身体评分 */
    public int ppBodyScore;

    /** 肌肉率 */
    public double ppMusclePercentage;

    /** 去脂体重 */
    public double ppLoseFatWeightKg;

    /** 体脂* */
    public double ppBodyfatKg;

    /** 身体标准 */
    public double ppBodystandard;

    /** 控制体重 */
    public double ppControlWeightKg;

    /** 脂肪控制 */
    public double ppFatControlKg;

    /** 骨骼率 */
    public double ppBonePercentage;

    /** 身体肌肉控制 */
    public double ppBodyMuscleControlKg;

    /** 内脂肪百分百 */
    public double ppVFPercentage;

    /** 身体健康 */
    public PPBodyEnum.PPBodyGrade ppBodyHealth;

    /** 脂肪等级*/
    public PPBodyEnum.PPBodyFatGrade ppFatGrade;

    /** 身体健康评估 */
    public PPBodyEnum.PPBodyHealthAssessment ppBodyHealthGrade;

    /** 身体脂肪误差类型 */
    public PPBodyEnum.PPBodyfatErrorType ppBodyfatErrorType;

    public PPUnitType unit;
    /** 扫描的设备model */
    public PPDeviceModel deviceModel;

    public int thanZero;

    /**
     * Leaves every field at its Java default, so ppBodyfatErrorType stays null until
     * getBodyfatParameters is called.
     */
    public PPBodyBaseModel(){};

    /**
     * With a null user model the copied sex, height and age come from a default-built PPUserModel,
     * but userModel itself stays null, so getPpAge, getPpHeightCm and getPpSex still return 0, 0
     * and female.
     */
    public PPBodyBaseModel(double weight,int imp, PPUserModel userModel,PPDeviceModel deviceModel,PPUnitType type){
        this.ppWeightKg = weight;
        this.impedance = imp;
        this.unit = type;
        this.deviceModel = deviceModel;
        this.userModel = userModel;
        if (userModel != null) {
            this.ppSex = userModel.sex;
            this.ppHeightCm = userModel.userHeight;
            this.ppAge = userModel.age;
        }else {
            PPUserModel model = new PPUserModel.Builder().build();
            this.ppSex = model.sex;
            this.ppHeightCm = model.userHeight;
            this.ppAge = model.age;
        }

        // Runs after weight, impedance and userModel are assigned, because the checks read those
        // fields.
        getBodyfatParameters();
    }


    /**
     * Passes impedance 0 and no user, so the resulting error type is always
     * PPBodyfatErrorTypeImpedance, since initErrorParams checks impedance first.
     */
    public PPBodyBaseModel(double weight, PPDeviceModel deviceModel,PPUnitType type){
        this(weight,0,null,deviceModel,type);
    }


    /**
     * Checks run in a fixed order and the first failure wins, so impedance 0 with age 5 reports
     * the impedance error, not the age error. All bounds are inclusive: age 6 to 99, weight 10 to
     * 300 kg and height 90 to 220 cm pass. Age and height come from the user model, or from a
     * default-built one when it is null, while weight is this object's own field.
     */
    private PPBodyEnum.PPBodyfatErrorType initErrorParams(){
        if (impedance <= 0) { // 信号错误
            return PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeImpedance;
        }
        PPUserModel userModel = this.userModel;
        if (userModel == null) {
            userModel = new PPUserModel.Builder().build();
        }
        if (userModel.age < 6 || userModel.age > 99) {// 年龄错误
            return PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeAge;
        }

        if (ppWeightKg < 10 || ppWeightKg > 300) {
            return PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeWeight;
        }

        if (userModel.userHeight < 90 || userModel.userHeight > 220) {
            return PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeHeight;
        }
        return PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeNone;
    }


    /**
     * Female fat-control kilograms from the stored BMI, fat mass and age. At BMI 21 or below it
     * returns a positive value only when fat mass is under 10.5 kg: fat 8 gives 10.2 − 8 = 2.2,
     * fat 10.3 is clamped to 0, and larger fat returns 0. Above BMI 21 it returns the sum of a
     * regression in BMI and age, with no floor applied.
     */
    public double calFemaleBodyFatControl(){
        double lffatBmi = getPpBMI();
        double lfFat = getPpBodyfatKg();
        int lfAge = getPpAge();
        double controlFat = 0;
        if (lffatBmi <= 21.0) {
            if (lfFat < 10.5) {
                return Math.max(10.2 - lfFat, 0);
            }
            return controlFat;
        }

        double bmiCoef = -2.6706 * lffatBmi;
        double ageCoef = 0.6351 * lfAge;
        double bmi_ageCoef = -18.1146 * lfAge / lffatBmi;
        double constantCoef = 67.2037;
        double bmi2_ageCoef = -0.2374 * lffatBmi * lffatBmi / lfAge;
        controlFat = ageCoef + constantCoef + bmiCoef + bmi_ageCoef + bmi2_ageCoef;
        return controlFat;
        
    }

    /**
     * Muscle still to gain on the female branch is 72.4% of the standard weight minus current
     * muscle, floored at 0; standard 60 kg with muscle 40 kg gives 43.44 − 40 = 3.44.
     */
    public double calFemaleBodyMuscleControl(){
        double lfBodyMuscleControlKg = getPpBodystandard() * 0.724 - getPpMuscleKg();
        if (lfBodyMuscleControlKg < 0) {
            lfBodyMuscleControlKg = 0;
        }
        return lfBodyMuscleControlKg;
    }



    /**
     * Male counterpart of calFemaleBodyFatControl, with a 22.5 BMI threshold, an 8.5 kg fat limit
     * and its own regression coefficients. Fat 7 kg at BMI 21 gives 9 − 7 = 2; because fat is
     * under 8.5 there, that branch needs no Math.max.
     */
    public double calMaleBodyFatControl(){
        double lffatBmi = getPpBMI();
        double lfFat = getPpBodyfatKg();
        int lfAge = getPpAge();
        double controlFat = 0;
        if (lffatBmi <= 22.5) {
            if (lfFat < 8.5) {
                return 9 - lfFat;
            }
            return controlFat;
        }
        double bmiCoef = -0.5865 * lffatBmi;
        double ageCoef = -0.6282 * lfAge;
        double bmi_ageCoef = 9.8772 * lfAge / lffatBmi;
        double constantCoef = 24.1589;
        double bmi2_ageCoef = -0.368 * lffatBmi * lffatBmi / lfAge;
        controlFat = ageCoef + constantCoef + bmiCoef + bmi_ageCoef + bmi2_ageCoef;
        return controlFat;
    }



    /**
     * Same as the female version but with factor 0.797: standard 60 kg and muscle 40 kg give 47.82
     * − 40 = 7.82.
     */
    public double calMaleBodyMuscleControl(){
        double lfBodyMuscleControlKg = getPpBodystandard() * 0.797 - getPpMuscleKg();
        if (lfBodyMuscleControlKg < 0) {
            lfBodyMuscleControlKg = 0;
        }
        return lfBodyMuscleControlKg;
    }



    /**
     * The percentage is divided by 100 before scaling, so 25% of 80 kg gives 20 kg; this plus
     * countLoseFatWeightKg's result equals the weight.
     */
    public double conuntPpBodyfatKg(){
        return getPpBodyfatPercentage() / 100 * ppWeightKg;
    }




    /**
     * Buckets the stored BMI with half-open ranges, so BMI 22 gives PPBodyGradeLThinMuscle. Any
     * value outside the listed ranges gets PPBodyGradeLackofexercise, including negatives, 29.9
     * and above, and values between the bounds such as 24.95.
     */
    public PPBodyEnum.PPBodyGrade countBodyHealth(){
        PPBodyEnum.PPBodyGrade health = PPBodyEnum.PPBodyGrade.PPBodyGradeLackofexercise;
        double bmi = getPpBMI();
        if (0 <= bmi && bmi < 18.5) {
            health = PPBodyEnum.PPBodyGrade.PPBodyGradeThin;//偏瘦的（BMI<18.5）
        } else if (18.6 <= bmi && bmi < 24.9) {
            health = PPBodyEnum.PPBodyGrade.PPBodyGradeLThinMuscle;
        } else if (25 <= bmi && bmi < 29.9) {
            health = PPBodyEnum.PPBodyGrade.PPBodyGradeMuscular;
        } else {
            health = PPBodyEnum.PPBodyGrade.PPBodyGradeLackofexercise;
        }

        return health;
    }





    /**
     * Maps a 0–100 score: 0–60 inclusive is Assessment1, and each further ten points moves up one
     * grade, so 75 gives Assessment3 and 100 gives Assessment5. Negative scores and scores above
     * 100 give PPBodyAssessmentError.
     */
    public PPBodyEnum.PPBodyHealthAssessment countBodyHealthGrade(){
        PPBodyEnum.PPBodyHealthAssessment lfBodyHealth = PPBodyEnum.PPBodyHealthAssessment.PPBodyAssessment1;
        int bodyScore = getPpBodyScore();
        if (0 <= bodyScore && bodyScore <= 60) {
            lfBodyHealth = PPBodyEnum.PPBodyHealthAssessment.PPBodyAssessment1;
        } else if (60 < bodyScore && bodyScore <= 70) {
            lfBodyHealth = PPBodyEnum.PPBodyHealthAssessment.PPBodyAssessment2;
        } else if (70 < bodyScore && bodyScore <= 80) {
            lfBodyHealth = PPBodyEnum.PPBodyHealthAssessment.PPBodyAssessment3;
        } else if (80 < bodyScore && bodyScore <= 90) {
            lfBodyHealth = PPBodyEnum.PPBodyHealthAssessment.PPBodyAssessment4;
        } else if (90 < bodyScore && bodyScore <= 100) {
            lfBodyHealth = PPBodyEnum.PPBodyHealthAssessment.PPBodyAssessment5;
        } else{
            lfBodyHealth = PPBodyEnum.PPBodyHealthAssessment.PPBodyAssessmentError;
        }
        return lfBodyHealth;
    }






    /**
     * Uses the male factor only when UserGenderUtils.genderToInt returns 1; any other result uses
     * the female factor.
     */
    public double countBodyMuscleControlKg(){
        PPUserGender gender = getPpSex();
        int genderR = UserGenderUtils.genderToInt(gender);
        double bodyControl = 0;
        if (genderR == 1) {
            bodyControl = calMaleBodyMuscleControl();
        } else {
            
            bodyControl = calFemaleBodyMuscleControl();
        }
        return bodyControl;
    }






    /**
     * Compares an integer code against each HTBodyType constant's getType() and returns the
     * PPBodyType constant of the same name. A code matching none of them falls back to
     * LF_BODY_TYPE_THIN, not LF_BODY_TYPE_NONE.
     */
    public PPBodyType countBodyType(int type){
        PPBodyType bodytype;
        if (type == HTBodyType.LF_BODY_TYPE_THIN.getType()) {// 苗条型
            bodytype = PPBodyType.LF_BODY_TYPE_THIN;
        } else if (type == HTBodyType.LF_BODY_TYPE_THIN_MUSCLE.getType()) {//偏瘦肌肉型
            bodytype = PPBodyType.LF_BODY_TYPE_THIN_MUSCLE;
        } else if (type == HTBodyType.LF_BODY_TYPE_MUSCULAR.getType()) {//肌肉发达型
            bodytype = PPBodyType.LF_BODY_TYPE_MUSCULAR;
        } else if (type == HTBodyType.LF_BODY_TYPE_OBESE_FAT.getType()) {//偏胖肥胖型
            bodytype = PPBodyType.LF_BODY_TYPE_OBESE_FAT;
        } else if (type == HTBodyType.LF_BODY_TYPE_FAT_MUSCLE.getType()) {//偏胖肌肉型
            bodytype = PPBodyType.LF_BODY_TYPE_FAT_MUSCLE;
        } else if (type == HTBodyType.LF_BODY_TYPE_MUSCLE_FAT.getType()) {//偏瘦肥胖型
            bodytype = PPBodyType.LF_BODY_TYPE_MUSCLE_FAT;
        } else if (type == HTBodyType.LF_BODY_TYPE_LACK_EXERCISE.getType()) {//肥胖缺乏运动型
            bodytype = PPBodyType.LF_BODY_TYPE_LACK_EXERCISE;
        } else if (type == HTBodyType.LF_BODY_TYPE_STANDARD.getType()) {//标准型
            bodytype = PPBodyType.LF_BODY_TYPE_STANDARD;
        } else if (type == HTBodyType.LF_BODY_TYPE_STANDARD_MUSCLE.getType()) {//标准肌肉型
            bodytype = PPBodyType.LF_BODY_TYPE_STANDARD_MUSCLE;
        } else {
            bodytype = PPBodyType.LF_BODY_TYPE_THIN;
        }
        return bodytype;
    }




    /**
     * Returns a fraction rather than a percentage: lean mass 56 kg at weight 70 kg on the male
     * branch gives 56 × 0.56 / 70 = 0.448. Lean mass must already be set through
     * setPpLoseFatWeightKg.
     */
    public double countBonePercentage(){
        double lfBonePercentage = 0;
        PPUserGender gender = getPpSex();

        int genderR = UserGenderUtils.genderToInt(gender);
        if (genderR == 1) {
            lfBonePercentage = getPpLoseFatWeightKg() * 0.56 / getPpWeightKg();
        } else {
            lfBonePercentage = getPpLoseFatWeightKg() * 0.54/ getPpWeightKg();
            
        }
        return lfBonePercentage;
    }





    /**
     * Positive when the weight is above the standard weight and negative below it; 70 kg against
     * 62.86 kg gives 7.14.
     */
    public double countControlWeightKg(){
        return getPpWeightKg() - getPpBodystandard();
    }



    /**
     * Uses the same genderToInt == 1 rule as countBodyMuscleControlKg to choose the male or female
     * fat-control formula.
     */
    public double countFatControlKg(){
        PPUserGender gender = getPpSex();
        double bodyFatControl = 0;
        int genderR = UserGenderUtils.genderToInt(gender);
        if (genderR == 1) {// 男
            
            bodyFatControl = calMaleBodyFatControl();
        } else {
            bodyFatControl = calFemaleBodyFatControl();

        }
        return bodyFatControl;
    }




    /**
     * Grades only BMI from 30 up to 90: 32 gives FatOne, 37 FatTwo and 45 FatThree. Anything under
     * 30 or at 90 and above gives FatFour.
     */
    public PPBodyEnum.PPBodyFatGrade countFatGrade(){
        PPBodyEnum.PPBodyFatGrade lffatGrade = PPBodyEnum.PPBodyFatGrade.PPBodyGradeFatFour;
        double lfFatBmi = getPpBMI();
        if (30 <= lfFatBmi && lfFatBmi < 35) {
            lffatGrade = PPBodyEnum.PPBodyFatGrade.PPBodyGradeFatOne;
        } else if (35 <= lfFatBmi && lfFatBmi < 40) {
            lffatGrade = PPBodyEnum.PPBodyFatGrade.PPBodyGradeLFatTwo;
        } else if (40 <= lfFatBmi && lfFatBmi < 90) {
            lffatGrade = PPBodyEnum.PPBodyFatGrade.PPBodyGradeFatThree;
        } else {
            lffatGrade = PPBodyEnum.PPBodyFatGrade.PPBodyGradeFatFour;
        }
        return lffatGrade;
    }




    /**
     * BMI from kilograms and centimetres, never below 10; 70 kg at 175 cm gives 70 / 1.75² ≈
     * 22.86. The negated comparison also turns NaN, for example 0 kg at 0 cm, into 10.
     */
    public double countLfBmi(double lfWeight, double lfHeight){
        double lfBmi = lfWeight / Math.pow(lfHeight / 100, 2);
        if (!(lfBmi >= 10)) {
            lfBmi = 10;
        }
        return lfBmi;

    }



    /**
     * Fat-free mass from the stored percentage; 80 kg at 25% gives 60 kg.
     */
    public double countLoseFatWeightKg()
    {
        return getPpWeightKg() * (1 - getPpBodyfatPercentage() / 100);
    }



    /**
     * Height in metres squared times 21.75, so 170 cm gives 2.89 × 21.75 ≈ 62.86 kg. Height comes
     * from getPpHeightCm, so with no user model the result is 0.
     */
    public double countStandWeightKg(){
        double lfStandWeight = 0;
        double lfHeight = getPpHeightCm();
        lfStandWeight = Math.pow(lfHeight * 0.01, 2) * 21.75;
        return  lfStandWeight;
    }






    /**
     * The 2.0 keeps the division in floating point, where int 2 / 3 would be 0; a fat percentage
     * of 30 gives 20.
     */
    public double countVFPercentage(){
        return getPpBodyfatPercentage() * (2.0 / 3);
    }




    /**
     * Subtracts a banded offset from a fat percentage. One band table applies when genderToInt
     * returns 0, the other for any other value or a null sex. Non-positive input returns 0, and
     * any positive input yields at least 5. For example, 28 on the 0 branch keeps the default
     * offset 3 and gives 25, 10 on the other branch gives 9, and 4 there uses offset 0 and is
     * raised to 5.
     */
    public double filterBodyfatPercentage(double bodyfat){
        if (bodyfat <= 0) {
            return 0;
        }
        int offset = 3;

        if (ppSex != null && UserGenderUtils.genderToInt(ppSex) == 0) {
            if (bodyfat < 14) {
                offset = 0;
            } else if (bodyfat < 21) {
                offset = 1;
            } else if (bodyfat < 25) {
                offset = 2;
            } else if (bodyfat < 32) {
                // 保持默认偏移
            } else {
                offset = 4;
            }
        } else {
            if (bodyfat < 6) {
                offset = 0;
            } else if (bodyfat < 14) {
                offset = 1;
            } else if (bodyfat < 18) {
                offset = 2;
            } else if (bodyfat < 26) {
                // 保持默认偏移
            } else {
                offset = 4;
            }
        }
        return Math.max(bodyfat - offset, 5);
    }


    /**
     * 根据阻抗、年龄、体重和身高判断体脂计算的错误类型
     */
    public void getBodyfatParameters() {
        // No setter calls this, so after changing impedance, weight or the user model it must be
        // called again to refresh the error type.
        this.ppBodyfatErrorType = initErrorParams();
    }








    public PPDeviceModel getDeviceModel() {
        return deviceModel;
    }

    public int getImpedance() {
        return impedance;
    }


    /**
     * Estimates a body age around a BMI pivot of 22, where the result is age − 5. Below 22 it
     * rises about 1.43 per BMI unit and becomes age + 5 once it differs from age by 5 or more.
     * Above 22 it rises about 1.72 per unit, with an age + 8 cap. BMI 20 at age 30 gives ≈ 27.86,
     * truncated to 27; BMI 30 at age 30 gives 38.79, capped to 38. A NaN BMI matches no branch and
     * returns 0.
     */
    public int getPhysicAge(double lfBmi, int lfAge)
    {
        double rValue = 0;

        if (lfBmi < 22) {
            double lfvalue1 = 22 - lfBmi;
            rValue = lfAge - 5 + lfvalue1 * 1.4285714626312256;
            if (Math.abs(rValue - lfAge) >= 5) {
                rValue = lfAge + 5;
            }
        } else if (lfBmi == 22) {
            rValue = lfAge - 5;
        } else if (lfBmi > 22) {
            rValue = lfAge - 5 + (lfBmi - 22) * 1.7241381406784058;
            if (Math.abs(rValue - lfAge) >= 8)
            {
                rValue = lfAge + 8;
            }
        }

        return (int) rValue;
    }

    /**
     * Reads the user model rather than ppAge, so with no user model this returns 0 even though the
     * constructor copied a default age into ppAge.
     */
    public int getPpAge() {
        return userModel != null ? userModel.age : 0;
    }

    public double getPpBMI() {
        return ppBMI;
    }

    public int getPpBMR() {
        return ppBMR;
    }

    public int getPpBodyAge() {
        return ppBodyAge;
    }

    public PPBodyEnum.PPBodyGrade getPpBodyHealth() {
        return ppBodyHealth;
    }

    public PPBodyEnum.PPBodyHealthAssessment getPpBodyHealthGrade() {
        return ppBodyHealthGrade;
    }

    public double getPpBodyMuscleControlKg() {
        return ppBodyMuscleControlKg;
    }

    public int getPpBodyScore() {
        return ppBodyScore;
    }

    public PPBodyType getPpBodyType() {
        return ppBodyType;
    }

    public PPBodyEnum.PPBodyfatErrorType getPpBodyfatErrorType() {
        return ppBodyfatErrorType;
    }

    public double getPpBodyfatKg() {
        return ppBodyfatKg;
    }

    public double getPpBodyfatPercentage() {
        return ppBodyfatPercentage;
    }

    public double getPpBodystandard() {
         return ppBodystandard;
    }

    public double getPpBoneKg() {
        return ppBoneKg;
    }

    public double getPpBonePercentage() {
        return ppBonePercentage;
    }

    public double getPpControlWeightKg() {
        return ppControlWeightKg;
    }

    public double getPpFatControlKg() {
        return ppFatControlKg;
    }

    public PPBodyEnum.PPBodyFatGrade getPpFatGrade() {
        return ppFatGrade;
    }

    public int getPpHeartRate() {
        return ppHeartRate;
    }

    /**
     * Like getPpAge, this reads userModel.userHeight and returns 0 without a user model;
     * ppHeightCm is not consulted.
     */
    public double getPpHeightCm() {
        return userModel != null ? userModel.userHeight : 0;
    }

    public double getPpIdealWeightKg() {
        return ppIdealWeightKg;
    }

    public double getPpLoseFatWeightKg() {
        return ppLoseFatWeightKg;
    }

    public double getPpMuscleKg() {
        return ppMuscleKg;
    }

    public double getPpMusclePercentage() {
        return ppMusclePercentage;
    }

    public double getPpProteinPercentage() {
        return ppProteinPercentage;
    }

    /**
     * Falls back to female when there is no user model; the copied ppSex field is not consulted.
     */
    public PPUserGender getPpSex() {
        return userModel != null ? userModel.sex : PPUserGender.PPUserGenderFemale;
    }

    public int getPpVFAL() {
        return ppVFAL;
    }

    public double getPpVFPercentage() {
        return ppVFPercentage;
    }

    public double getPpWaterPercentage() {
        return ppWaterPercentage;
    }

    public double getPpWeightKg() {
        return ppWeightKg;
    }

    public int getThanZero() {
        return thanZero;
    }

    public PPUnitType getUnit() {
        return unit;
    }

    public PPUserModel getUserModel() {
        return userModel;
    }

    public boolean isHeartRateEnd() {
        return isHeartRateEnd;
    }

    public void setDeviceModel(PPDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHeartRateEnd(boolean heartRateEnd) {
        isHeartRateEnd = heartRateEnd;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    /**
     * Requires a non-null userModel, because the age is written to it as well as to ppAge.
     */
    public void setPpAge(int ppAge) {
        this.ppAge = ppAge;
        this.userModel.age  = ppAge;
    }

    public void setPpBMI(double ppBMI) {
        this.ppBMI = ppBMI;
    }

    public void setPpBMR(int ppBMR) {
        this.ppBMR = ppBMR;
    }

    public void setPpBodyAge(int ppBodyAge) {
        this.ppBodyAge = ppBodyAge;
    }

    public void setPpBodyHealth(PPBodyEnum.PPBodyGrade ppBodyHealth) {
        this.ppBodyHealth = ppBodyHealth;
    }

    public void setPpBodyHealthGrade(PPBodyEnum.PPBodyHealthAssessment ppBodyHealthGrade) {
        this.ppBodyHealthGrade = ppBodyHealthGrade;
    }

    public void setPpBodyMuscleControlKg(double ppBodyMuscleControlKg) {
        this.ppBodyMuscleControlKg = ppBodyMuscleControlKg;
    }

    public void setPpBodyScore(int ppBodyScore) {
        this.ppBodyScore = ppBodyScore;
    }

    public void setPpBodyType(PPBodyType ppBodyType) {
        this.ppBodyType = ppBodyType;
    }

    public void setPpBodyfatErrorType(PPBodyEnum.PPBodyfatErrorType ppBodyfatErrorType) {
        this.ppBodyfatErrorType = ppBodyfatErrorType;
    }

    public void setPpBodyfatKg(double ppBodyfatKg) {
        this.ppBodyfatKg = ppBodyfatKg;
    }

    public void setPpBodyfatPercentage(double ppBodyfatPercentage) {
        this.ppBodyfatPercentage = ppBodyfatPercentage;
    }

    public void setPpBodystandard(double ppBodystandard) {
        this.ppBodystandard = ppBodystandard;
    }

    public void setPpBoneKg(double ppBoneKg) {
        this.ppBoneKg = ppBoneKg;
    }

    public void setPpBonePercentage(double ppBonePercentage) {
        this.ppBonePercentage = ppBonePercentage;
    }

    public void setPpControlWeightKg(double ppControlWeightKg) {
        this.ppControlWeightKg = ppControlWeightKg;
    }

    public void setPpFatControlKg(double ppFatControlKg) {
        this.ppFatControlKg = ppFatControlKg;
    }

    public void setPpFatGrade(PPBodyEnum.PPBodyFatGrade ppFatGrade) {
        this.ppFatGrade = ppFatGrade;
    }

    public void setPpHeartRate(int ppHeartRate) {
        this.ppHeartRate = ppHeartRate;
    }

    /**
     * Also requires a non-null userModel, which receives the height truncated to an int: 172.9 is
     * stored there as 172, while ppHeightCm keeps 172.9.
     */
    public void setPpHeightCm(double ppHeightCm) {
        this.ppHeightCm = ppHeightCm;
        this.userModel.userHeight = (int)ppHeightCm;
    }

    public void setPpIdealWeightKg(double ppIdealWeightKg) {
        this.ppIdealWeightKg = ppIdealWeightKg;
    }

    public void setPpLoseFatWeightKg(double ppLoseFatWeightKg) {
        this.ppLoseFatWeightKg = ppLoseFatWeightKg;
    }

    public void setPpMuscleKg(double ppMuscleKg) {
        this.ppMuscleKg = ppMuscleKg;
    }

    public void setPpMusclePercentage(double ppMusclePercentage) {
        this.ppMusclePercentage = ppMusclePercentage;
    }

    public void setPpProteinPercentage(double ppProteinPercentage) {
        this.ppProteinPercentage = ppProteinPercentage;
    }

    /**
     * Writes through to userModel as well, so a user model must be set.
     */
    public void setPpSex(PPUserGender ppSex) {
        this.ppSex = ppSex;
        this.userModel.sex = ppSex;
    }

    public void setPpVFAL(int ppVFAL) {
        this.ppVFAL = ppVFAL;
    }

    public void setPpVFPercentage(double ppVFPercentage) {
        this.ppVFPercentage = ppVFPercentage;
    }

    public void setPpWaterPercentage(double ppWaterPercentage) {
        this.ppWaterPercentage = ppWaterPercentage;
    }

    public void setPpWeightKg(double ppWeightKg) {
        this.ppWeightKg = ppWeightKg;
    }

    public void setThanZero(int thanZero) {
        this.thanZero = thanZero;
    }

    public void setUnit(PPUnitType unit) {
        this.unit = unit;
    }

    /**
     * Stores the argument even when it is null; the copied sex, height and age then come from a
     * default-built model. It does not recompute ppBodyfatErrorType.
     */
    public void setUserModel(PPUserModel userModel) {
        this.userModel = userModel;
        if (userModel == null) {
            userModel = new PPUserModel.Builder().build();
        }
        this.ppSex = userModel.sex;
        this.ppHeightCm = userModel.userHeight;
        this.ppAge = userModel.age;
    }

    /**
     * Puts one field per line up to ppFatGrade, after which the remaining entries share one line;
     * fat percentage and fat mass go through their getters.
     */
    @Override
    public String toString() {
        return "PPBodyBaseModel{" + "\n" +
                "impedance=" + impedance + "\n"+
                ", ppWeightKg=" + ppWeightKg + "\n"+
                ", ppHeartRate=" + ppHeartRate + "\n"+
                ", isHeartRateEnd=" + isHeartRateEnd + "\n" +
                ", userModel=" + userModel + "\n"+
                ", ppSex=" + ppSex + "\n" +
                ", ppHeightCm=" + ppHeightCm + "\n"+
                ", ppAge=" + ppAge + "\n"+
                ", ppProteinPercentage=" + ppProteinPercentage + "\n"+
                ", ppBodyAge=" + ppBodyAge + "\n"+
                ", ppIdealWeightKg=" + ppIdealWeightKg + "\n"+
                ", ppBMI=" + ppBMI + "\n"+
                ", ppBMR=" + ppBMR + "\n"+
                ", ppVFAL=" + ppVFAL + "\n"+
                ", ppBoneKg=" + ppBoneKg + "\n"+
                ", ppBodyfatPercentage=" + getPpBodyfatPercentage() + "\n"+
                ", ppWaterPercentage=" + ppWaterPercentage + "\n"+
                ", ppMuscleKg=" + ppMuscleKg + "\n"+
                ", ppBodyType=" + ppBodyType + "\n"+
                ", ppBodyScore=" + ppBodyScore + "\n"+
                ", ppMusclePercentage=" + ppMusclePercentage + "\n"+
                ", ppBodyfatKg=" + getPpBodyfatKg() + "\n"+
                ", ppBodystandard=" + ppBodystandard + "\n"+
                ", ppLoseFatWeightKg=" + ppLoseFatWeightKg + "\n"+
                ", ppControlWeightKg=" + ppControlWeightKg + "\n"+
                ", ppFatControlKg=" + ppFatControlKg + "\n"+
                ", ppBonePercentage=" + ppBonePercentage + "\n"+
                ", ppBodyMuscleControlKg=" + ppBodyMuscleControlKg + "\n"+
                ", ppVFPercentage=" + ppVFPercentage + "\n"+
                ", ppBodyHealth='" + ppBodyHealth + "\n"+
                ", ppFatGrade='" + ppFatGrade + "\n"+
                ", ppBodyHealthGrade='" + ppBodyHealthGrade + "', " +
                "ppBodyfatErrorType='" + ppBodyfatErrorType + "', " +
                "ppBodyfatErrorType='" + ppBodyfatErrorType + "', " +
                "deviceModel='" + deviceModel.toString() + "'}";
    }
}
