/*
 * Loads a user's multi-day recipe plan and keeps it in recipeDetails. It serves day-indexed
 * actions on that plan: showing a day, logging a day's meal foods and submitting a survey.
 * queryRecipeDetail has to complete first, because the other day-indexed methods read
 * recipeDetails and return early or fail on an empty list. Basket counts come from two queries, a
 * debounced summary on goods ids and a full basket list, and both report through
 * requestRecipe2BasketSuccess. Food logging serializes an AddFoodBean to JSON and posts it as a
 * form field, then maps the reply to a success or failure callback on the view.
 */
package com.dornenex.nutritionscale.business.recipe2.detail;

import android.content.Context;

import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.AddFoodsPairingSuccessBean;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import unnamed.ApiUrls;
import unnamed.MvpPresenter;
import unnamed.BasketModel;
import unnamed.BasketModelImpl;
import unnamed.JsonResponseCallback;
import unnamed.PostRequestBuilder;
import unnamed.GsonProvider;
import unnamed.HttpClientUtils;
import unnamed.ListConverter;
import unnamed.ListUtils;
import unnamed.Recipe2DetailModel;
import unnamed.Recipe2DetailModelImpl;
import unnamed.Recipe2DetailView;
import unnamed.RequestBuilder;
import unnamed.DataObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.StringUtils;
import unnamed.SurveyModel;
import unnamed.SurveyModelImpl;
import unnamed.UserPrefs;

public class Recipe2DetailPresenter extends MvpPresenter<Recipe2DetailView> {
    public Recipe2DetailModel recipeRepository;
    public BasketModel basketRepository;
    public SurveyModel surveyRepository;
    /**
     * Replaced as a whole on every successful detail query; list positions are the day indexes
     * used by the other methods.
     */
    public List<Recipe2DetailVo> recipeDetails;

    public final PublishSubject<List<String>> debounceSubject;
    public UserPrefs accountManager;

    public Recipe2DetailPresenter(Context context) {
        recipeRepository = new Recipe2DetailModelImpl();
        recipeDetails = new ArrayList<>();

        accountManager = UserPrefs.with(context);
        basketRepository = new BasketModelImpl();
        surveyRepository = new SurveyModelImpl();
        debounceSubject = PublishSubject.create();
        // Only the last list submitted before 1500 ms of quiet is queried, on the main thread. For
        // example, submissions at 0, 1000 and 2000 ms produce one request at about 3500 ms,
        // carrying the third list.
        debounceSubject.debounce(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::requestBasketSummary);
    }

    /**
     * 查询食谱详情
     */
    public void queryRecipeDetail(final String date) {
        recipeRepository.queryRecipeDetail(accountManager.getUid(), date, new DataObserver<List<Recipe2DetailVo>>(this) {
            @Override
            public void onSuccess(List<Recipe2DetailVo> response, int id) {
                // A null response becomes an empty list. That still clears the previous plan and
                // leads to the day failure callback.
                List<Recipe2DetailVo> vos = ListUtils.nullToEmpty(response);
                applyRecipeDetails(date, vos);
            }
        });
    }

    public final void applyRecipeDetails(String date, List<Recipe2DetailVo> vos) {
        List<Recipe2DetailVo> recipe2DetailVos = new ArrayList<>();
        recipe2DetailVos.addAll(vos);
        recipeDetails.clear();
        recipeDetails.addAll(recipe2DetailVos);

        int index = 0;
        // Keeps the last entry whose date matches the requested one, ignoring case. With dates A,
        // B, C and date B the index is 1; with no match it stays 0.
        for (int i = 0; i < recipe2DetailVos.size(); i++) {
            Recipe2DetailVo vo = recipe2DetailVos.get(i);
            String recipeDate = StringUtils.nullToEmpty(vo.getDate());
            if (recipeDate.equalsIgnoreCase(date)) {
                index = i;
            }
        }

        // The whole list reaches the view before the single-day callback for the chosen index.
        if (view != null)
            view.queryRecipeDetailSuccess(recipeDetails);
        queryRecipeDetailOfDay(index);
    }

    public void queryRecipeDetailOfDay(int day) {
        // Example: with 7 days, indexes 0 to 6 succeed, while 7 or -1 report failure.
        if (recipeDetails.isEmpty() || day >= recipeDetails.size() || day < 0) {
            if (view != null)
                view.queryRecipeDetailOfDayFailure();
            return;
        }
        if (view != null)
            view.queryRecipeDetailOfDaySuccess(day, recipeDetails.get(day));
    }

    public void addMealItems(List<Recipe2DetailItemVo> items, int dayIndex) {
        if (items != null && !items.isEmpty()) {
            for (Recipe2DetailItemVo itemVo : items) {
                addDayFoods(itemVo.getType(), itemVo.getFoods(), dayIndex);
            }
        }
    }

    public void addDayFoods(int type, List<Recipe2DetailItemVo.Recipe> recipes, int dayIndex) {
        // Returns early for a negative index or when no plan is loaded; otherwise the chosen day's
        // date becomes the log date.
        if (recipeDetails.isEmpty() || dayIndex <= -1) return;
        saveFoodsForDate(type, recipes, recipeDetails.get(dayIndex).getDate());
    }

    public final void saveFoodsForDate(int type,
                                       List<Recipe2DetailItemVo.Recipe> recipes, String date) {
        if (recipes == null || recipes.isEmpty()) return;

        // Each recipe becomes one food entry with a fixed unit string. An empty weight counts as
        // 0, while non-numeric text makes Float.parseFloat throw.
        List<AddFoodBean.FoodsBean> foodsBeans = ListConverter.convert(recipes, recipe -> {
            AddFoodBean.FoodsBean foodsBean = new AddFoodBean.FoodsBean();
            foodsBean.setCode(recipe.getFoodCode());
            foodsBean.setUnit("克");
            foodsBean.setWeight(Float.parseFloat(StringUtils.defaultIfEmpty(recipe.getWeight(), "0")));
            return foodsBean;
        });
        AddFoodBean addFoodBean = new AddFoodBean();
        addFoodBean.setCreateTime(date);
        addFoodBean.setType(type);
        // Long.parseLong throws NumberFormatException if the stored uid is not numeric.
        addFoodBean.setAccountUid(Long.parseLong(accountManager.getUid()));
        addFoodBean.setCreateAccount(accountManager.getPhoneNumber());
        addFoodBean.setFoods(foodsBeans);

        postAddFood(addFoodBean);
    }

    public final void postAddFood(AddFoodBean data) {
        // Nothing is sent when no view is attached at call time.
        if (view != null) {
            final String foodData = GsonProvider.getGson().toJson(data);
            Map<String, String> params = new HashMap<>();
            params.put("foodJson", foodData);
            RequestBuilder requestBuilder = HttpClientUtils.post();
            requestBuilder.url(ApiUrls.ADD_FOOD);
            // The cast expects post() to return a PostRequestBuilder. Otherwise it throws
            // ClassCastException.
            PostRequestBuilder formBuilder = (PostRequestBuilder) requestBuilder;
            formBuilder.params(params);
            formBuilder
                    .build()
                    .execute(new JsonResponseCallback<AddFoodsPairingSuccessBean>(AddFoodsPairingSuccessBean.class) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The error path reports failure with an empty message.
                            if (view != null) {
                                view.onAddFoodFail("");
                            }
                        }

                        @Override
                        public void onResponse(AddFoodsPairingSuccessBean response, int id) {
                            if (view == null) return;
                            // A null response produces no callback; a false status passes the
                            // server tips, or an empty string, to onAddFoodFail.
                            if (response != null) {
                                if (response.isStatus()) {
                                    view.onAddFoodSuccess(response);
                                } else {
                                    view.onAddFoodFail(StringUtils.nullToEmpty(response.getTips()));
                                }
                            }
                        }
                    });
        }
    }

    public void submitBasketUpdate(List<String> goodsIds) {
        debounceSubject.onNext(goodsIds);
    }

    public final void requestBasketSummary(List<String> goods) {
        recipeRepository.queryBasketSummary(goods, new DataObserver<Recipe2DetailBasketVo>(this) {
            @Override
            public void onSuccess(Recipe2DetailBasketVo vo, int id) {
                if (view != null) {
                    long totalNum = 0;
                    // A null summary is shown as a total of 0.
                    if (vo != null) {
                        totalNum = vo.getTotalNum();
                    }
                    view.requestRecipe2BasketSuccess(totalNum);
                }
            }
        });
    }

    public void requestBasketCount() {
        basketRepository.queryBasketList(new DataObserver<List<BasketVo>>(this) {
            @Override
            public void onSuccess(List<BasketVo> response, int id) {
                if (view != null) {
                    // Here the count is the number of basket entries, with a null list counted as
                    // 0, whereas requestBasketSummary reports the server's totalNum.
                    view.requestRecipe2BasketSuccess(ListUtils.nullToEmpty(response).size());
                }
            }
        });
    }

    public void requestSurvey(String date, int day) {
        try {
            // An index outside recipeDetails throws here; the catch logs it, and no survey is
            // sent.
            Recipe2DetailVo vo = recipeDetails.get(day);
            int planType = vo.getDay();
            String planId = vo.getCategoryId();
            surveyRepository.submitSurvey(date, planType, planId, new DataObserver<Object>(this) {

                @Override
                public void onSuccess(Object response, int id) {
                    if (view != null) {
                        view.requestSurveySuccess();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
