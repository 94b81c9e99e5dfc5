/*
 * User gender; PPBodyFatModel treats every non-male value as female.
 */
package com.norveto.ppscale.vo;

public enum PPUserGender {
    PPUserGenderMale,
    PPUserGenderFemale;

}
