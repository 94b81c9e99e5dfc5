package com.dornenex.nutritionscale.business.ai;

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
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J19: a photo of a meal goes to recognition; a plain plate names no food, so the app says it found none
 * and offers a retry; the names a recognition hands on lead to the foods to add.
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
    public void plainPhotoFindsNoFoodAndNamesLeadToFoods() throws Exception {
        DietSteps.newUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent fromHome = new Intent().putExtra("KEY_STRING_CODE_FROM_AI_SCAN_HOME", 1);
        AICameraActivity camera = DietSteps.open(AICameraActivity.class, fromHome);

        // The photo the camera saved (and compressed): a plate.
        Bitmap plate = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        plate.eraseColor(Color.rgb(230, 210, 160));
        File photo = new File(camera.getCacheDir(), "meal.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            plate.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.openProcessPage(photo.getPath());

        Intent process = nextScreen(camera);
        assertEquals(AiProcessActivity.class.getName(), process.getComponent().getClassName());
        AiProcessActivity recognise = DietSteps.open(AiProcessActivity.class, process);
        waitForToast(recognise.getString(R.string.not_detected));
        assertEquals(recognise.getString(R.string.Click_on_the_blank_area_to_retry),
                ((TextView) recognise.findViewById(R.id.tv_Hint)).getText().toString());
        assertNull(shadowOf(recognise).getNextStartedActivity());

        // What the recognition screen hands on when a photo names a food.
        ArrayList<String> names = new ArrayList<>(Arrays.asList("米饭"));
        Intent addFood = new Intent(recognise, AddFoodActivity.class)
                .putStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN", names)
                .putExtra("KEY_STRING_FLAG_FROM_AI_SCAN", true);
        AddFoodActivity foods = DietSteps.open(AddFoodActivity.class, addFood);
        waitFor("the recognised foods", () -> foods.foodAdapter.getItems().size() > 0);
        assertEquals(names.get(0), ((NutrientBo) foods.foodAdapter.getItems().get(0)).getNutrientDesc());
    }
}
