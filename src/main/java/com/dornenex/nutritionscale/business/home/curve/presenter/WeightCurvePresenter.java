/*
 * Connects a weight-curve view to WeightCurveModel. requestCurveData passes the range and
 * time-window arguments straight to the model. It then routes the model's success or empty result
 * to the matching view method.
 */
package com.dornenex.nutritionscale.business.home.curve.presenter;

import android.content.Context;

import com.dornenex.nutritionscale.business.home.curve.modle.WeightCurveModel;
import com.dornenex.nutritionscale.business.home.curve.vo.FiveDataList;

import unnamed.IWeightCurveModel;
import unnamed.IWeightCurveView;
import unnamed.MvpPresenter;

public class WeightCurvePresenter<T extends IWeightCurveView> extends MvpPresenter<T> {

    public IWeightCurveModel model;

    public WeightCurvePresenter(Context context) {
        model = new WeightCurveModel(context);
    }


    public void requestCurveData(String startDate, String endDate, int startTime, int endTime, int dataPoint) {
        // Nothing is loaded when no view is attached at request time.
        if (viewRef.get() != null) {
            if (model != null) {
                model.loadCurveData(startDate, endDate, startTime, endTime, dataPoint, new IWeightCurveModel.DataCallback() {
                    @Override
                    public void onSuccess(FiveDataList.ObjBean data) {
                        // viewRef is checked again inside each callback, so a view that is gone by
                        // the time the result arrives is not called.
                        if (viewRef.get() != null) {
                            viewRef.get().onGetDataSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if (viewRef.get() != null) {
                            viewRef.get().onGetDataEmpty();
                        }
                    }
                });
            }
        }
    }
}
