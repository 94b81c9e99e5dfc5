package com.dornenex.nutritionscale.business.recipe2.list;

import android.content.Context;

import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;

import java.util.List;

import unnamed.RecipeListView;
import unnamed.RecipeModel;
import unnamed.RecipeModelImpl;
import unnamed.DataObserver;
import unnamed.UserPrefs;
import unnamed.MvpPresenter;

/**
 * Fetches the recipe list for the signed-in user and hands it to the list view.
 */
public class Recipe2ListPresenter extends MvpPresenter<RecipeListView> {
    public RecipeModel recipeModel;
    public UserPrefs userSession;

    public Recipe2ListPresenter(Context context) {
        recipeModel = new RecipeModelImpl();
        userSession = UserPrefs.getInstance(context);
    }

    public void loadRecipes() {
        int uid = userSession.getUid();
        recipeModel.requestRecipeList(uid, "", new DataObserver<List<Recipe2DetailVo>>(this) {
            @Override
            public void onSuccess(List<Recipe2DetailVo> result, int position) {
                // The request is asynchronous, so the view may be detached by the time the list
                // arrives. In that case the result is dropped.
                if (view != null) {
                    view.requestRecipeListSuccess(result);
                }
            }
        });
    }
}
