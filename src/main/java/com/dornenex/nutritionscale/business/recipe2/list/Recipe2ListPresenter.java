/*
 * Presenter that loads recipe details for the signed-in user and passes the list to the attached
 * view. loadRecipes reads the uid from UserPrefs and requests details with an empty second
 * argument.
 */
package com.dornenex.nutritionscale.business.recipe2.list;

import android.content.Context;

import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;

import java.util.List;

import unnamed.RecipeListView;
import unnamed.RecipeRepository;
import unnamed.RecipeRepositoryImpl;
import unnamed.DataObserver;
import unnamed.UserPrefs;
import unnamed.MvpPresenter;

public class Recipe2ListPresenter extends MvpPresenter<RecipeListView> {
    public RecipeRepository recipeModel;
    public UserPrefs userSession;

    public Recipe2ListPresenter(Context context) {
        recipeModel = new RecipeRepositoryImpl();
        userSession = UserPrefs.getInstance(context);
    }

    public void loadRecipes() {
        String uid = userSession.getUid();
        recipeModel.fetchDetails(uid, "", new DataObserver<List<Recipe2DetailVo>>(this) {
            @Override
            public void onSuccess(List<Recipe2DetailVo> result, int position) {
                // The view is checked when the reply arrives, not when the request is sent. A view
                // detached in between drops the result. Only onSuccess is overridden here, so any
                // failure path is left to DataObserver.
                if (view != null) {
                    view.showRecipeList(result);
                }
            }
        });
    }
}
