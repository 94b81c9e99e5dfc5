// Stands in for the BestHealth body-composition SDK (com.besthealth.bhBodyComposition), which is
// not served by any public Maven repository.
package com.besthealth.bhBodyComposition;

/**
 * Result codes of BhTwoLegs140.getBodyComposition(); the code is the ordinal.
 */
public enum BhErrorType {
    NONE,
    AGE,
    HEIGHT,
    WEIGHT,
    SEX,
    PEOPLE_TYPE,
    IMPEDANCE_TWO_LEGS
}
