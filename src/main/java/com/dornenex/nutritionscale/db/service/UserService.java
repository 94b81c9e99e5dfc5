package com.dornenex.nutritionscale.db.service;

import android.content.Context;

import com.dornenex.nutritionscale.entity.dbmodule.UserModel;

import java.util.List;

import unnamed.FatDataRepository;

/**
 * The legacy screens' access to the local user table; the table is the one FatDataRepository keeps.
 */
public class UserService {

    public UserService(Context context) {
    }

    /**
     * Every local user, main user first (FatDataRepository's order); null when the table is empty
     * or cannot be read.
     */
    public List<UserModel> getAllUserByScaleType() {
        return FatDataRepository.getSortedUsers();
    }

    public UserModel find(int uid) {
        return FatDataRepository.getUserByUid(String.valueOf(uid));
    }

    public void deleteAll() {
        FatDataRepository.deleteAllUsers();
    }
}
