// Stands in for the BestHealth body-composition SDK (com.besthealth.bhBodyComposition), which is
// not served by any public Maven repository.
package com.besthealth.bhBodyComposition;

public enum BhPeopleType {
    NORMAL,
    ATHLETE
}
