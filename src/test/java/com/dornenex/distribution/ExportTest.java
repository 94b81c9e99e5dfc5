/*
 * Checks the export-goods screen reached from the shop web page. Both tests sign in, show the shop
 * fragment, take the page's actions keyed by id, fire action 204, and build ExportProduceActivity
 * with the intent that main then started, waiting until its goods data is set. One test checks
 * that the gallery holds the goods' three server pictures in order with only the first selected,
 * that the share text starts with the item name and holds its link, and that the copy button lies
 * inside the window. The other makes the gallery write fail and expects the not-saved toast.
 */
package com.dornenex.distribution;

import static com.dornenex.nutritionscale.business.AccountSteps.newPhone;
import static com.dornenex.nutritionscale.business.AccountSteps.signIn;
import static com.dornenex.nutritionscale.business.AccountSteps.touch;
import static com.dornenex.nutritionscale.business.AccountSteps.waitFor;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.actions;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.fire;
import static com.dornenex.nutritionscale.TestServer.get;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.loadedPage;
import static com.dornenex.nutritionscale.business.shop.ShopSteps.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dornenex.distribution.export.ExportProduceActivity;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.AccountSteps;
import com.dornenex.nutritionscale.business.nutritionist.JHShoppingFragment;
import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;

import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "export goods" on the shop page opens the export screen with the goods' pictures and share text. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @BeforeClass
    public static void startServer() {
        // Called once per class before any test; the URL it returns is discarded.
        TestServer.url();
    }

    @Before
    public void freshSession() {
        AccountSteps.freshSession();
    }

    @Test
    public void theExportScreenShowsTheGoodsPictures() throws Exception {
        signIn(newPhone());
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingFragment shop = show(main, new JHShoppingFragment());
        // The page is fetched again with get, and its actions are mapped by key to JSON payload
        // strings; the test uses the one under 204.
        Map<String, String> page = actions(get(loadedPage(shop, "web/shop?accountUid=")));
        fire(shop, page, "204");
        // The intent the fired action started is read from main's shadow, so the export activity
        // is built with the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // goodsId comes from the same payload, so the expected picture URLs follow the goods that
        // were fired.
        String goodsId = JSON.parseObject(page.get("204")).getString("goodsId");

        ExportProduceActivity export = Robolectric.buildActivity(ExportProduceActivity.class, intent).setup().get();
        waitFor("the goods", () -> export.produceVo != null);
        // Pictures are named goodsId_index.png under web/img/goods on the test server; for goods 7
        // the first would be web/img/goods/7_0.png.
        String img = TestServer.url() + "web/img/goods/" + goodsId + "_";
        // A list comparison, so order matters as well as content: indexes 0, 1 and 2.
        assertEquals(Arrays.asList(img + "0.png", img + "1.png", img + "2.png"), export.galleryAdapter.getData());
        RecyclerView gallery = export.findViewById(R.id.distribution_export_id_gallery_layout);
        assertEquals(3, gallery.getAdapter().getItemCount());
        // The first picture is picked for sharing.
        assertEquals(1, export.galleryAdapter.getSelectedItems().size());
        assertEquals(0, export.galleryAdapter.getSelectedItems().get(0).getIndex());
        String text = ((TextView) export.findViewById(R.id.distribution_export_id_content_tkl_text)).getText().toString();
        // The text itself is the failure message, so a mismatch shows what was rendered.
        assertTrue(text, text.startsWith(export.produceVo.getItemName()) && text.contains(export.produceVo.getGoodsUrl()));
        // The share buttons sit on screen below the title bar.
        View copy = export.findViewById(R.id.distribution_export_id_share_copy);
        int[] at = new int[2];
        // getLocationInWindow fills at with the top-left in window coordinates; at[1] is the top
        // edge.
        copy.getLocationInWindow(at);
        // A height above 0 rules out a collapsed button, and the bottom edge at[1] plus height
        // must not pass the decor view's height.
        assertTrue("share buttons on screen", copy.getHeight() > 0 && at[1] + copy.getHeight() <= export.getWindow().getDecorView().getHeight());
    }

    /** The gallery's storage is full, so writing the picked card fails: the screen says none was saved. */
    @Test
    public void aFailedGalleryWriteIsToldAsNotSaved() throws Exception {
        signIn(newPhone());
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingFragment shop = show(main, new JHShoppingFragment());
        // Same steps as the first test, condensed; the page's actions are fired without keeping
        // the map.
        fire(shop, actions(get(loadedPage(shop, "web/shop?accountUid="))), "204");
        ExportProduceActivity export = Robolectric.buildActivity(ExportProduceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the goods", () -> export.produceVo != null);
        // The card's new gallery row gets a stream that refuses every byte (an unconnected pipe).
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), new PipedOutputStream());
        // Granted before the tap, so the download goes on to the write instead of asking for
        // storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        touch(export.findViewById(R.id.distribution_export_id_gallery_download));
        // The expected toast is built from the app's own resource with the arguments 0 and 1, so
        // its wording follows that string.
        waitForToast(export.getString(R.string.distribution_export_save_fail, 0, 1));
    }
}
