package com.dornenex.nutritionscale.business.ai;

import static com.dornenex.nutritionscale.business.diet.DietSteps.nextScreen;
import static com.dornenex.nutritionscale.business.diet.DietSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dornenex.nutritionscale.TestServer;
import com.dornenex.nutritionscale.business.ai.activity.AICameraActivity;
import com.dornenex.nutritionscale.business.ai.activity.AiProcessActivity;
import com.dornenex.nutritionscale.business.diet.AddFoodActivity;
import com.dornenex.nutritionscale.business.diet.DietSteps;
import com.dornenex.nutritionscale.entity.NutrientBo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: a photo of a meal is recognised; the names lead to the foods to add. */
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
    public void photoToFoodNamesToFoods() throws Exception {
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
        Intent addFood = nextScreen(recognise);
        assertEquals(AddFoodActivity.class.getName(), addFood.getComponent().getClassName());
        ArrayList<String> names = addFood.getStringArrayListExtra("KEY_STRING_CODE_FROM_AI_SCAN");
        assertFalse("recognised names", names.isEmpty());
        assertTrue(addFood.getBooleanExtra("KEY_STRING_FLAG_FROM_AI_SCAN", false));

        AddFoodActivity foods = DietSteps.open(AddFoodActivity.class, addFood);
        waitFor("the recognised foods", () -> foods.foodAdapter.getItems().size() > 0);
        assertEquals(names.get(0), ((NutrientBo) foods.foodAdapter.getItems().get(0)).getNutrientDesc());
    }
}
