package com.dornenex.nutritionscale.business.recipe2;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;

import unnamed.UserPrefs;

/** What a user does on the recipe, basket and video lists in the tests. */
public final class RecipeSteps {

    private RecipeSteps() {
    }

    /** Lays the list out as a frame would and returns the view of the item at the position. */
    public static View itemView(RecyclerView list, int position) {
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " of the list on screen", holder);
        return holder.itemView;
    }

    /** The signed-in user has paid for the 21-day recipe plan (type 2): the server marks the order paid. */
    public static void paidForThePlan() throws Exception {
        String order = AccountSteps.post("api/pay/wechat", "uid", UserPrefs.getInstance().getUid(), "id", "2");
        TestServer.markPaid(JSON.parseObject(order).getJSONObject("obj").getString("orderNo"));
    }

    /** The first text view under root whose text contains the words. */
    public static TextView withText(View root, String words) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(words)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
