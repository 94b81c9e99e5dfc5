package com.dornenex.ali;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

     /**
      * Trade callback that logs success and, for code -1 only, shows a fixed toast on the stored
      * activity.
      */
     public class AlibcManager$2 implements AlibcTradeCallback {
         public final AlibcManager manager;
         public final Activity activity;

         public AlibcManager$2(AlibcManager alibcManager, Activity activity) {
             manager = alibcManager;
             this.activity = activity;
         }

         @Override
         public void onTradeSuccess(AlibcTradeResult tradeResult) {
             AlibcLogger.i("TAG", "open detail page success");
         }

         @Override
         public void onFailure(int code, String msg) {
             AlibcLogger.e(AlibcManager.TAG, "code=" + code + ", msg=" + msg);
             // The toast shows a fixed text, not msg.
             if (code == -1) {
                 Toast.makeText(activity, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
             }
         }
     }
