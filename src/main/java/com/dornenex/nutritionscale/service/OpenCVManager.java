/*
 * Loads the OpenCV native library for the given context and passes the result to the
 * caller-supplied loaderCallback. It also stops the optional camera view on pause. loaderCallback
 * has to be assigned before onResume or initOpenCv runs.
 */
package com.dornenex.nutritionscale.service;

import android.content.Context;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;

import org.opencv.android.OpenCVLoader;

public class OpenCVManager {

    public Context context;
    public CameraBridgeViewBase cameraView;
    public BaseLoaderCallback loaderCallback;

    public OpenCVManager(Context context){
        this.context = context;
    }

    //初始化OpenCV, 需要在onResume中调用此方法
    public void initOpenCv(){
        // When the bundled library loads at once, the callback is invoked directly with 0.
        // Otherwise loading runs asynchronously and reports to the same callback.
        if (!OpenCVLoader.initDebug()){
            OpenCVLoader.initAsync("3.2.0", context,loaderCallback);
        }else {
            loaderCallback.onManagerConnected(0);
        }
    }

    public  void disableCameraView(){
        if (cameraView != null)
            cameraView.disableView();
    }

    public void onResume(){
        initOpenCv();
    }

    public void onPause() {
        if (cameraView != null)
            cameraView.disableView();
    }
}
