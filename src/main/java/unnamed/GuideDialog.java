/*
 * Shows a guide overlay whose mask view is pushed down to line up with a given parent view. Its
 * button posts two resume events on the default EventBus and then closes the dialog.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;

public class GuideDialog {

    public static void showGuideDialog(Context context, ViewGroup parent) {
        int[] l = new int[2];
        // l[1] receives the parent's top edge in window coordinates; l[0] is not used.
        parent.getLocationInWindow(l);

        final Dialog dialog = new Dialog(context, R.style.no_title);

        dialog.getWindow().setGravity(Gravity.NO_GRAVITY);

        dialog.setCanceledOnTouchOutside(true); //点击空白部位 dialog隐藏

        //设置内容
        View rootView = View.inflate(context, R.layout.dialog_guide, null);

        //更改下遮罩位置
        View cheshiView = rootView.findViewById(R.id.dialog_guide_id_mask);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cheshiView.getLayoutParams();
        // The mask's top margin is that y plus 10 pixels, so a parent at y = 300 puts the mask at
        // 310. The cast above requires the mask's layout params to be LinearLayout params.
        layoutParams.setMargins(0, l[1] + 10, 0, 0);
        cheshiView.setLayoutParams(layoutParams);

        final TextView confirmBt = (TextView) rootView.findViewById(R.id.tvDetail);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("EVENT_STRING_OF_RESUME_AFTER_GUIDE");
                EventBus.getDefault().post("EVENT_STRING_OF_RESUME_AFTER_GUIDE_LOSEPLANMASK");
                dialog.dismiss();
            }
        });

        dialog.setContentView(rootView);
        dialog.show();
    }
}
