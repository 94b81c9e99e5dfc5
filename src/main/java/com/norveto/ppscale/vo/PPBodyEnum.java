/*
 * Groups four grade and error enums used by PPBodyBaseModel. Each carries an int code set by its
 * constructor and exposed both as a public field and through getBodyGrade().
 */
package com.norveto.ppscale.vo;

public final class PPBodyEnum {

    public enum PPBodyHealthAssessment{  /// 身体健康状况评估

        PPBodyAssessment1(0),

        PPBodyAssessment2(1),

        PPBodyAssessment3(2),

        PPBodyAssessment4(3),

        PPBodyAssessment5(4),

        /**
         * Returned by countBodyHealthGrade for scores below 0 or above 100.
         */
        PPBodyAssessmentError(-1);

        public int getBodyGrade() {
            return bodygrade;
        }
        public int bodygrade;
        PPBodyHealthAssessment(int bodygrade){
            this.bodygrade = bodygrade;
        }

    }


    /**
     * Impedance and age errors share the code -1, so only the constant itself tells them apart;
     * PPBodyfatErrorTypeNone, with code 0, is the only non-negative one.
     */
    public enum PPBodyfatErrorType{  /// 体脂计算错误类型

        PPBodyfatErrorTypeNone(0),

        PPBodyfatErrorTypeImpedance(-1),

        PPBodyfatErrorTypeAge(-1),

        PPBodyfatErrorTypeWeight(-2),

        PPBodyfatErrorTypeHeight(-3);

        public int getBodyGrade() {
            return bodygrade;
        }
        public int bodygrade;
        PPBodyfatErrorType(int bodygrade){
            this.bodygrade = bodygrade;
        }

    }

    public enum PPBodyGrade{

        PPBodyGradeThin(0), //偏瘦的（BMI<18.5）

        PPBodyGradeLThinMuscle(1),

        PPBodyGradeMuscular(2),

        PPBodyGradeLackofexercise(3);

        public int getBodyGrade() {
            return bodygrade;
        }
        public int bodygrade;
        PPBodyGrade(int bodygrade){
            this.bodygrade = bodygrade;
        }

    }

    /**
     * PPBodyGradeFatFour, with code -1, is what countFatGrade returns for BMI below 30 or at 90
     * and above.
     */
    public enum PPBodyFatGrade{

        PPBodyGradeFatOne(0),

        PPBodyGradeLFatTwo(1),

        PPBodyGradeFatThree(2),

        PPBodyGradeFatFour(-1);

        public int getBodyGrade() {
            return bodygrade;
        }
        public int bodygrade;
        PPBodyFatGrade(int bodygrade){
            this.bodygrade = bodygrade;
        }

    }
}
