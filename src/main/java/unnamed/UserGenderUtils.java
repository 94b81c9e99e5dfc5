/*
 * Converts a user gender to an integer and back: female is 0 and male is 1.
 */
package unnamed;

import com.norveto.ppscale.vo.PPUserGender;

public class UserGenderUtils {
    public static int genderToInt(PPUserGender userGender){
        int intGender = 0;
        // Any enum constant other than the two listed keeps the default 0; a null argument makes
        // the switch throw NullPointerException.
        switch (userGender){
            case PPUserGenderFemale:
                intGender = 0;
                break;
            case PPUserGenderMale:
                intGender = 1;
                break;
        }
        return intGender;
    }

    public static PPUserGender intToGender(int intGender){
        // Only 1 becomes male; every other value, for example 2 or -1, becomes female.
        PPUserGender userGender = (intGender == 1) ? PPUserGender.PPUserGenderMale : PPUserGender.PPUserGenderFemale;
        return userGender;
    }
}
