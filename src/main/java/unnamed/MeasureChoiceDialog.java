package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.dornenex.nutritionscale.view.CommonDialog;

/**
 * Asks a user without a weight how to get one: weigh on the scale (confirm) or type it in.
 */
public class MeasureChoiceDialog extends CommonDialog {

    public interface OnChoiceListener {
        void onChoice(Dialog dialog, boolean confirm);
    }

    public MeasureChoiceDialog(Context context, int theme, OnChoiceListener listener) {
        super(context, theme, "还没有体重数据，请先上秤测量或手动记录体重", listener::onChoice);
        setPositiveText("上秤测量");
        setNegativeText("手动记录");
    }
}
