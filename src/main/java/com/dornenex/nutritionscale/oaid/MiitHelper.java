/*
 * Requests the device's OAID through MdidSdkHelper and reports results to OaidStatus and to a
 * listener given by the caller. getDeviceIds starts the SDK with this object as its
 * IIdentifierListener and records any of the listed failure codes. The SDK then calls back
 * OnSupport, which stores the support flag and forwards the OAID to the OaidListener passed to the
 * constructor.
 */
package com.dornenex.nutritionscale.oaid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import unnamed.OaidStatus;

public class MiitHelper implements IIdentifierListener {
    public MiitHelper.OaidListener _listener;

    public interface OaidListener {
        void OnIdsAvalid(@NonNull String oaid);
    }

    public MiitHelper(MiitHelper.OaidListener listener)
    {
        _listener = listener;
    }

    /**
     * An exception from InitSdk becomes the code 1008615, so getDeviceIds always gets an int to
     * check.
     */
    private int CallFromReflect(Context context) {
        try {
            return MdidSdkHelper.InitSdk(context,true ,this);
        } catch (Exception e) {
            e.printStackTrace();
            return 1008615;
        }
    }

    public void getDeviceIds(Context cxt) {
        long timeStart = System.currentTimeMillis();
        int nres = CallFromReflect(cxt);
        long timeGetIds = System.currentTimeMillis();
        long timeGetIdsTotal = timeGetIds - timeStart;
        // Each of the five listed codes is recorded as a failed init together with its code; any
        // other value leaves OaidStatus unchanged.
        if (nres == 1008612){
            OaidStatus.setInitResult(false ,nres);
        }else if (nres == 1008613) {
            OaidStatus.setInitResult(false ,nres);
        }else if (nres == 1008611) {
            OaidStatus.setInitResult(false ,nres);
        }else  if (nres == 1008614) {
            OaidStatus.setInitResult(false ,nres);
        }else  if (nres == 1008615) {
            //反射调用出错
            OaidStatus.setInitResult(false ,nres);
        }
        String msg="return value: "+ nres;
    }

    /**
     * 判断是否支持OAID
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier is ignored: neither the support flag nor the listener is touched.
        if(_supplier==null)
        {
            return;
        }

        OaidStatus.setSupported(isSupport);
        String oaid=_supplier.getOAID();
        // With no listener, the OAID is dropped after the support flag has been stored.
        if(_listener!=null)
        {
            _listener.OnIdsAvalid(oaid);
        }
    }
}
