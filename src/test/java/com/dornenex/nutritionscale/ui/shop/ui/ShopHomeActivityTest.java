/*
 * Compares the native shop home with the goods the test server lists. TestServer.url() is called
 * once for the class, and each test gets a fresh account session. The test first asks the server
 * for the list directly through post, and keeps the first item. It then builds ShopHomeActivity,
 * waits until the grid has bound its first row, and compares that row's title and price with the
 * item.
 */
package com.dornenex.nutritionscale.ui.shop.ui;

import static com.dornenex.nutritionscale.business.AccountSteps.post;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The native shop home shows the goods the server lists, with name and price. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @BeforeClass
    public static void startServer() {
        // The returned address is not used; the call is made once, before any test of the class.
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void theShopHomeShowsTheListedGoods() throws Exception {
        // Rows 0 to 100 are requested, and the expected values come from the first element of the
        // "obj" array.
        JSONObject first = JSON.parseObject(post("api/shop/goods", "startRow", "0", "endRow", "100"))
                .getJSONArray("obj").getJSONObject(0);
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();

        // Both conditions are needed: the adapter can report items before RecyclerView has laid
        // out a row, and until then findViewHolderForAdapterPosition returns null.
        waitFor("the goods", () -> shop.gridView.getAdapter().getItemCount() > 0
                && shop.gridView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = shop.gridView.findViewHolderForAdapterPosition(0);
        assertEquals(first.getString("name"), ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The price is expected as "￥" followed by Java's double text, so 9.9 reads "￥9.9" and 10
        // reads "￥10.0".
        assertEquals("￥" + first.getDouble("price"), ((TextView) row.itemView.findViewById(R.id.tv_price)).getText().toString());
    }
}
