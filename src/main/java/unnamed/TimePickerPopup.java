/*
 * Popup holding a radio group of four time slots. Picking one reports a code from 0 to 3 to the
 * listener, records a tracking event and dismisses the popup. setSelectedTime does the reverse
 * mapping. showNear places the popup by the screen's right edge, below its anchor or above it when
 * there is too little room below. radioGroup is set only by initView, which the constructor runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.utils.DisplayUtil;

public class TimePickerPopup extends PopupWindow {
   public TimePickerPopup.OnTimeSelectListener listener;
   public RadioGroup radioGroup;
   public View contentView;

   public TimePickerPopup(Context context) {
      // Inflated with no parent, so the popup's own width and height settings below decide the
      // size.
      this.contentView = LayoutInflater.from(context).inflate(R.layout.pop_time_point, null);
      this.contentView.setFocusable(true);
      this.contentView.setFocusableInTouchMode(true);
      this.setContentView(this.contentView);
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content in both
      // directions.
      this.setWidth(-2);
      this.setHeight(-2);
      // A background drawable is set so that the outside touches enabled on the next line can
      // dismiss the popup.
      this.setBackgroundDrawable(new BitmapDrawable());
      this.setOutsideTouchable(true);
      // The popup does not take focus, so the window underneath keeps key input.
      this.setFocusable(false);
      this.initView(this.contentView);
   }

   public final void initView(View view) {
      this.radioGroup = (RadioGroup)view.findViewById(R.id.radioGropTime);
      this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each button id maps to a code: normal is 0, morning 1, noon 2, afternoon 3.
            switch(checkedId) {
            case R.id.checkBoxAfaternoon:
               if (TimePickerPopup.this.listener != null) {
                  TimePickerPopup.this.listener.onTimeSelect(3);
               }

               EventTracker.track("ST175");
               break;
            case R.id.checkBoxMorning:
               if (TimePickerPopup.this.listener != null) {
                  TimePickerPopup.this.listener.onTimeSelect(1);
               }

               EventTracker.track("ST173");
               break;
            case R.id.checkBoxNoon:
               if (TimePickerPopup.this.listener != null) {
                  TimePickerPopup.this.listener.onTimeSelect(2);
               }

               EventTracker.track("ST174");
               break;
            case R.id.checkBoxNormal:
               if (TimePickerPopup.this.listener != null) {
                  TimePickerPopup.this.listener.onTimeSelect(0);
               }

               EventTracker.track("ST172");
               break;
            default:
               // An unrecognised id reports code 0 and records no tracking event.
               if (TimePickerPopup.this.listener != null) {
                  TimePickerPopup.this.listener.onTimeSelect(0);
               }
            }

            // Runs after every change, including checks made in code, so the popup closes after
            // any selection.
            TimePickerPopup.this.dismissIfShowing();
         }
      });
   }

   // Places the popup above the anchor when there is not enough room below it.
   public static int[] calculatePopupPosition(View anchor, View popupView) {
      int[] position = new int[2];
      int[] anchorLocation = new int[2];
      anchor.getLocationOnScreen(anchorLocation);
      int anchorHeight = anchor.getHeight();
      int screenHeight = ScreenUtils.getScreenHeight(anchor.getContext());
      int screenWidth = ScreenUtils.getScreenWidth(anchor.getContext());
      // Measuring with two zero specs (UNSPECIFIED) gives the content's natural size before the
      // popup is ever shown.
      popupView.measure(0, 0);
      int popupHeight = popupView.getMeasuredHeight();
      int popupWidth = popupView.getMeasuredWidth();
      // Example: screen 2000, anchor top 1700, anchor height 100 leaves 200 below; a 300-high
      // popup goes above at y 1400, while a 150-high one goes below at y 1800.
      boolean showAbove = screenHeight - anchorLocation[1] - anchorHeight < popupHeight;

      if (showAbove) {
         // Both branches align the popup's right edge with the screen's right edge.
         position[0] = screenWidth - popupWidth;
         position[1] = anchorLocation[1] - popupHeight;
      } else {
         position[0] = screenWidth - popupWidth;
         position[1] = anchorLocation[1] + anchorHeight;
      }

      return position;
   }

   public void setSelectedTime(int time) {
      if (this.radioGroup != null) {
         // Always replaced by the switch below.
         int checkedId = time;
         switch(time) {
         case 0:
            checkedId = R.id.checkBoxNormal;
            break;
         case 1:
            checkedId = R.id.checkBoxMorning;
            break;
         case 2:
            checkedId = R.id.checkBoxNoon;
            break;
         case 3:
            checkedId = R.id.checkBoxAfaternoon;
            break;
         default:
            // Codes outside 0 to 3 fall back to the normal button.
            checkedId = R.id.checkBoxNormal;
         }

         // RadioGroup.check fires the change listener, so this also reports the code to the
         // listener and tracks it unless the button was already checked; it also calls
         // dismissIfShowing.
         this.radioGroup.check(checkedId);
      }

   }

   public void showNear(View anchor) {
      // Calls while the popup is already visible are ignored, so it is never placed twice.
      if (!this.isShowing()) {
         int[] position = calculatePopupPosition(anchor, this.contentView);
         final int offset = DisplayUtil.dpToPx(anchor.getContext(), 10.0F);
         // Moves the popup 10dp left so its right edge sits in from the screen edge.
         position[0] -= offset;
         // x and y count from the top-left.
         this.showAtLocation(anchor, Gravity.START | Gravity.TOP, position[0], position[1]);
      }

   }

   public void dismissIfShowing() {
      if (this.isShowing()) {
         this.dismiss();
      }

   }

   public void setOnTimeSelectListener(TimePickerPopup.OnTimeSelectListener listener) {
      this.listener = listener;
   }

   /**
    * Receives the chosen time code, from 0 to 3.
    */
   public interface OnTimeSelectListener {
      void onTimeSelect(int time);
   }
}
