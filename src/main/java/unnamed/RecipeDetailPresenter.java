/*
 * Presents a recipe plan split into days. loadDetails fetches the days, applyDetails stores them
 * and selects the day matching the requested date, and selectDay shows one day. Foods from a day's
 * items become an AddFoodBean that is posted as JSON to the add-food endpoint, with the outcome
 * reported to the view. Basket counts come either from the basket list or from a debounced total
 * request, and deleteRecipe submits the day and category of a stored detail. Each callback checks
 * for an attached view before using it, except applyDetails' final call, which goes through
 * selectDay.
 */
package unnamed;

import android.content.Context;

import com.dornenex.common.net.NetHttps;
import com.dornenex.nutritionscale.business.recipe2.basket.vo.BasketVo;
import com.dornenex.nutritionscale.business.recipe2.detail.Recipe2DetailBasketVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailItemVo;
import com.dornenex.nutritionscale.business.recipe2.vo.Recipe2DetailVo;
import com.dornenex.nutritionscale.entity.AddFoodBean;
import com.dornenex.nutritionscale.entity.AddFoodsPairingSuccessBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;

public class RecipeDetailPresenter extends MvpPresenter<RecipeDetailView> {
    public UserPrefs userPrefs;
    public RecipeRepository recipeRepository = new RecipeRepositoryImpl();
    public List<Recipe2DetailVo> details = new ArrayList<>();
    public BasketService basketService;
    public RequestSender requestSender;
    public final PublishSubject<List<String>> basketSubject;

    public RecipeDetailPresenter(Context context) {
        this.userPrefs = UserPrefs.from(context);
        this.basketService = new BasketApi();
        this.requestSender = new RequestSenderImpl();
        basketSubject = PublishSubject.create();
        // Debounced by 1.5 s, so only the last id list of a burst is fetched. For example, calls
        // at 0, 500 and 1000 ms give one request with the third list at about 2500 ms. Results are
        // observed on the main thread.
        basketSubject
                .debounce(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> loadBasketTotal(ids));
    }

    /**
     * Each item sends its own request for the day at position; a null or empty list sends nothing.
     */
    public void addDetailItems(List<Recipe2DetailItemVo> vos, int position) {
        if (vos != null && !vos.isEmpty()) {
            for (Recipe2DetailItemVo vo : vos) {
                addFoodsToDay(vo.getType(), vo.getFoods(), position);
            }
        }
    }

    public void loadBasketCount() {
        basketService.getBasket(new DataObserver<List<BasketVo>>(this) {
            @Override
            public void onSuccess(List<BasketVo> data, int msgCode) {
                if (mvpView != null) {
                    // The count shown is the number of basket entries returned.
                    mvpView.updateBasketCount(ListUtil.nonNull(data).size());
                }
            }
        });
    }

    public void selectDay(int position) {
        RecipeDetailView view = mvpView;
        // With no details, or with an out-of-range position, the view only hides its loading state
        // and no day is shown.
        if (details.isEmpty() || position >= details.size() || position < 0) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        if (view != null) {
            view.showDetail(position, details.get(position));
        }
    }

    public void loadDetails(String date) {
        recipeRepository.fetchDetails(userPrefs.getUid(), date, new DataObserver<List<Recipe2DetailVo>>(this) {
            @Override
            public void onSuccess(List<Recipe2DetailVo> data, int msgCode) {
                // applyDetails receives the requested date so that it can pick the matching day.
                applyDetails(date, ListUtil.nonNull(data));
            }
        });
    }

    public void requestBasketTotal(List<String> ids) {
        // Goes through the debounced subject instead of calling loadBasketTotal directly, so rapid
        // changes produce one request.
        basketSubject.onNext(ids);
    }

    public final void loadBasketTotal(List<String> ids) {
        recipeRepository.fetchBasketTotal(ids, new DataObserver<Recipe2DetailBasketVo>(this) {
            @Override
            public void onSuccess(Recipe2DetailBasketVo data, int msgCode) {
                if (mvpView != null) {
                    // A null response shows a count of 0.
                    long total = data != null ? data.getTotalNum() : 0;
                    mvpView.updateBasketCount(total);
                }
            }
        });
    }

    public void deleteRecipe(String token, int position) {
        try {
            // An out-of-range position makes get throw. The catch prints the exception, no request
            // is sent and the view gets no callback.
            Recipe2DetailVo detailVo = details.get(position);
            int day = detailVo.getDay();
            String categoryId = detailVo.getCategoryId();
            requestSender.enqueue(token, day, categoryId, new DataObserver<Object>(this) {
                @Override
                public void onSuccess(Object data, int msgCode) {
                    RecipeDetailView view = mvpView;
                    if (view != null) {
                        view.onSubmitSuccess();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyDetails(String date, List<Recipe2DetailVo> data) {
        // Replaces the stored details with the new list. The selected day is the last entry whose
        // date equals the requested one ignoring case, or 0 if none does; for example, dates [d1,
        // d2, d2] with d2 selects index 2.
        List<Recipe2DetailVo> result = new ArrayList<>();
        result.addAll(data);
        details.clear();
        details.addAll(result);
        int selectedIndex = 0;
        for (int i = 0; i < result.size(); i++) {
            String currentDate = StringUtils.nullToEmpty(result.get(i).getDate());
            if (currentDate.equalsIgnoreCase(date)) {
                selectedIndex = i;
            }
        }
        RecipeDetailView view = mvpView;
        if (view != null) {
            // The view gets the full list before selectDay shows one day.
            view.onDaysLoaded(details);
        }
        selectDay(selectedIndex);
    }

    public void addFoodsToDay(int type, List<Recipe2DetailItemVo.Recipe> data, int position) {
        // position must also be below details.size(); a larger value throws from get.
        if (!details.isEmpty() && position > -1) {
            postFoods(type, data, details.get(position).getDate());
        }
    }

    public final void postFoods(int type, List<Recipe2DetailItemVo.Recipe> recipes, String time) {
        // Null or empty recipes send nothing.
        if (recipes == null || recipes.isEmpty()) {
            return;
        }
        List<AddFoodBean.FoodsBean> foodsBeansList = ListUtil.map(recipes, r -> {
            AddFoodBean.FoodsBean fb = new AddFoodBean.FoodsBean();
            fb.setCode(r.getFoodCode());
            fb.setUnit("\u514B");
            // A weight that defaultIfEmpty treats as empty becomes "0", and a non-numeric weight
            // throws NumberFormatException out of this method.
            float v = Float.parseFloat(StringUtils.defaultIfEmpty(r.getWeight(), "0"));
            fb.setWeight(v);
            return fb;
        });
        AddFoodBean addFoodBean = new AddFoodBean();
        addFoodBean.setCreateTime(time);
        addFoodBean.setType(type);
        // The uid must parse as a long; otherwise parseLong throws and nothing is sent.
        addFoodBean.setAccountUid(Long.parseLong(userPrefs.getUid()));
        addFoodBean.setCreateAccount(userPrefs.getPhoneNumber());
        addFoodBean.setFoods(foodsBeansList);
        submitFoods(addFoodBean);
    }

    public final void submitFoods(AddFoodBean addFoodBean) {
        // Nothing is sent when no view is attached.
        if (mvpView == null) {
            return;
        }
        // The bean is serialized with NetHttps' Gson and posted to ApiUrls.ADD_FOOD as the single
        // form field foodJson.
        String bodyStr = NetHttps.createGson().toJson(addFoodBean);
        Map<String, String> bodyPara = new HashMap<>();
        bodyPara.put("foodJson", bodyStr);
        RequestBuilder requestBuilder = HttpClientUtils.postBuilder();
        requestBuilder.url(ApiUrls.ADD_FOOD);
        // The cast assumes that postBuilder returns a PostRequestBuilder.
        PostRequestBuilder httpRequest = (PostRequestBuilder) requestBuilder;
        httpRequest.params(bodyPara);
        httpRequest.build().execute(new JsonResponseCallback<AddFoodsPairingSuccessBean>(AddFoodsPairingSuccessBean.class) {
            @Override
            public void onError(Call request, Exception ex, int nRequestId) {
                // Transport errors report an empty message.
                RecipeDetailView view = mvpView;
                if (view != null) {
                    view.onError("");
                }
            }

            @Override
            public void onResponse(AddFoodsPairingSuccessBean response, int nId) {
                RecipeDetailView view = mvpView;
                if (view == null) {
                    return;
                }
                // A null response is ignored, and a false status passes the server's tips to
                // onError.
                if (response != null) {
                    if (response.isStatus()) {
                        view.onRecordSuccess(response);
                    } else {
                        view.onError(StringUtils.nullToEmpty(response.getTips()));
                    }
                }
            }
        });
    }
}
