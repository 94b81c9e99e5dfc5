package com.dornenex.nutritionscale.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.dornenex.nutritionscale.entity.dbmodule.HistoricalResult;

import java.util.List;

import unnamed.BadgeUtils;
import unnamed.FatDataRepository;
import unnamed.HomeChartHelper;

/**
 * Data sync of the legacy screens: uploads the locally stored records that are not yet on the
 * server (the same upload the home screen makes), then stops.
 */
public class SQLite3Service extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 10351 stored as uploaded, 10350 refused, 1006 network error: the sync is over.
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<HistoricalResult.ObjBean.ListBean> list = FatDataRepository.getOnlineFatDataList();
        if (list == null || list.isEmpty() || !BadgeUtils.isNetworkConnected(this)) {
            stopSelf();
        } else {
            HomeChartHelper.uploadLocalData(this, list, handler);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
