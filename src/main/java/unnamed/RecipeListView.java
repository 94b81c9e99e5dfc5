/*
 * View contract for screens that receive a list of Recipe2DetailVo to display.
 */
package unnamed;

import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;

import java.util.List;

public interface RecipeListView extends MvpView {

    void showRecipeList(List<Recipe2DetailVo> recipeList);
}
