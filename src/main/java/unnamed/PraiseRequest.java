package unnamed;

import java.util.List;

/**
 * What a like request sends (the liked resource and its owner) and what its answer updates.
 */
public interface PraiseRequest {
    long getResourceId();

    int getType();

    long getToUserInfoId();

    String getToPhoneNum();

    void setPraiseState(int praiseState);

    void setPraiseCount(int praiseCount);

    void setPraiseUserImageArr(List<String> praiseUserImageArr);
}
