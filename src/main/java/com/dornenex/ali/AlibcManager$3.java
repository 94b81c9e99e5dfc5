package com.dornenex.ali;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

     /**
      * Trade callback that logs payResult and resultType on success and shows msg as a toast for
      * code -1.
      */
     public class AlibcManager$3 implements AlibcTradeCallback {
         public final AlibcManager manager;
         public final Activity activity;

         public AlibcManager$3(AlibcManager alibcManager, Activity activity) {
             manager = alibcManager;
             this.activity = activity;
         }

         @Override
         public void onTradeSuccess(AlibcTradeResult tradeResult) {

             // tradeResult, payResult and resultType must be non-null here, or this log line
             // throws.
             AlibcLogger.i(AlibcManager.TAG, "request success" + tradeResult.payResult.toString() + tradeResult.resultType.toString());
         }

         @Override
         public void onFailure(int code, String msg) {
             AlibcLogger.e(AlibcManager.TAG, "code=" + code + ", msg=" + msg);
             if (code == -1) {
                 Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
             }
         }
     }
