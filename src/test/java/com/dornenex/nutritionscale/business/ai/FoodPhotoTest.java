package com.dornenex.nutritionscale.business.ai;

import static com.dornenex.nutritionscale.business.AccountSteps.touch;
import static com.dornenex.nutritionscale.business.AccountSteps.waitForToast;
import static com.dornenex.nutritionscale.business.diet.DietSteps.nextScreen;
import static com.dornenex.nutritionscale.business.diet.DietSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.ai.activity.AICameraActivity;
import com.dornenex.nutritionscale.business.ai.activity.AiProcessActivity;
import com.dornenex.nutritionscale.business.diet.AddFoodActivity;
import com.dornenex.nutritionscale.business.diet.DietSteps;
import com.dornenex.nutritionscale.entity.NutrientBo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A photo of a meal goes to recognition; a red plate names the list's red food, which the foods to add
 * then list; a dark photo names no food, so the app says it found none and offers a retry, which a tap on
 * the hint's area makes.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodPhotoTest {

    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @After
    public void closeScreens() {
        DietSteps.closeAll();
    }

    @Test
    public void redPlateListsTheRedFoodAndDarkPhotoFindsNone() throws Exception {
        DietSteps.newUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        AiProcessActivity red = recognise(Color.rgb(208, 48, 32));
        Intent addFood = nextScreen(red);
        assertEquals(AddFoodActivity.class.getName(), addFood.getComponent().getClassName());
        AddFoodActivity foods = DietSteps.open(AddFoodActivity.class, addFood);
        waitFor("the red food listed", () -> foods.foodAdapter.getItems().stream()
                .anyMatch(f -> "西红柿".equals(((NutrientBo) f).getNutrientDesc())));

        AiProcessActivity dark = recognise(Color.rgb(40, 40, 40));
        waitForToast(dark.getString(R.string.not_detected));
        assertEquals(dark.getString(R.string.Click_on_the_blank_area_to_retry),
                ((TextView) dark.findViewById(R.id.tv_Hint)).getText().toString());
        assertNull(shadowOf(dark).getNextStartedActivity());

        // Tapping the area of the hint retries: the photo is recognised again, and again names no food.
        ShadowToast.reset();
        DietSteps.layout(dark);
        touch(dark.findViewById(R.id.ll_Progress));
        waitForToast(dark.getString(R.string.not_detected));
        assertNull(shadowOf(dark).getNextStartedActivity());
    }

    /** The camera screen opened from Home takes a photo of a plate of one colour; its recognition screen. */
    private static AiProcessActivity recognise(int colour) throws Exception {
        Intent fromHome = new Intent().putExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 1);
        AICameraActivity camera = DietSteps.open(AICameraActivity.class, fromHome);
        Bitmap plate = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        plate.eraseColor(colour);
        File photo = new File(camera.getCacheDir(), "meal.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            plate.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.openProcessPage(photo.getPath());
        Intent process = nextScreen(camera);
        assertEquals(AiProcessActivity.class.getName(), process.getComponent().getClassName());
        return DietSteps.open(AiProcessActivity.class, process);
    }
}
