/*
 * Shows the level cards as a horizontally snapping list and, below it, the invitation conditions
 * with progress bars and an upgrade button. initView finds the views and builds the list, and
 * initData asks the presenter for the card items and level data. The view methods setPageItems and
 * showUpLevelInfo then fill the adapter and the condition section. currentLevel and upleverInfo,
 * stored in showUpLevelInfo, are shared by the scroll listener, onClick and updateConditions, so
 * what is shown depends on both the stored level and the card snapped into view. A confirmed
 * upgrade dialog closes the screen with RESULT_OK.
 */
package com.dornenex.distribution.rightcenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.distribution.invite.InviteActivity;
import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.mvp.b2.BaseMvpActivity;
import com.dornenex.nutritionscale.utils.DisplayUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.EventTracker;
import com.bumptech.glide.Glide;
import unnamed.ImageOptions;
import unnamed.LogUtils;
import unnamed.RightsCenterPresenter;
import unnamed.RightsCenterView;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 权益中心页面
 */
public class RightsCenterActivity extends BaseMvpActivity<RightsCenterView, RightsCenterPresenter> implements RightsCenterView {
    /**
     * Holds 3, the same number the level branches in this class treat as the top level, where the
     * task and upgrade sections are hidden.
     */
    public static int TOP_LEVEL = 3;

    public CircleImageView avatarView;
    public TextView nameText;
    public RecyclerView descriptionList;
    public TextView conditionText;
    public TextView conditionText2;
    public TextView currentConditionText;
    public TextView currentConditionText2;
    public LinearLayout levelTwoLayout;
    public LinearLayout upgradeLayout;
    public LinearLayout taskLayout;
    /**
     * Copied from the level data in showUpLevelInfo and 0 before that. With 0, the scroll listener
     * takes its hide-everything branch and updateConditions writes empty texts.
     */
    public int currentLevel;
    public Button upgradeButton;
    public CenterPageAdapter pageAdapter;
    /**
     * Null until the first showUpLevelInfo call; while it is null, onClick skips the upgrade check
     * and updateConditions returns at once.
     */
    public RightsCenterUpleverInfoVo upleverInfo;
    public ProgressBar progressBar;
    public ProgressBar progressBar2;

    @Override
    public int getLayoutId() {
        return R.layout.distribution_activity_rights_center;
    }

    /**
     * Looks up every view the other methods touch before any data arrives. Both invitation texts
     * and the upgrade button route to onClick, which tells them apart by view id. levelOneLayout
     * is only held locally and is never changed.
     */
    @Override
    public void initView() {
        initHeader();
        upgradeButton = findViewById(R.id.rights_center_id_upgrade);
        TextView taskInvirate = findViewById(R.id.distribution_rights_center_id_invirate);
        TextView taskInvirate2 = findViewById(R.id.distribution_rights_center_id_invirate2);
        upgradeButton.setOnClickListener(this::onClick);
        taskInvirate.setOnClickListener(this::onClick);
        taskInvirate2.setOnClickListener(this::onClick);

        conditionText = findViewById(R.id.distribution_rights_center_id_invirate_condition);
        conditionText2 = findViewById(R.id.distribution_rights_center_id_invirate_condition2);
        currentConditionText = findViewById(R.id.distribution_rights_center_id_invirate_condition_current);
        currentConditionText2 = findViewById(R.id.distribution_rights_center_id_invirate_condition_current2);
        LinearLayout levelOneLayout = findViewById(R.id.distribution_rights_center_id_invirate_condition_layout);
        levelTwoLayout = findViewById(R.id.distribution_rights_center_id_invirate_condition_layout2);
        upgradeLayout = findViewById(R.id.rights_center_id_do_dast_toupdate);
        progressBar = findViewById(R.id.distribution_rights_center_id_progress_bar);
        progressBar2 = findViewById(R.id.distribution_rights_center_id_progress_bar2);
        initRecyclerView();
    }

    /**
     * Requests the card items first, then the level data. setPageItems and showUpLevelInfo are the
     * view methods that take those results, and both rely on the adapter and views created in
     * initView.
     */
    @Override
    public void initData() {
        presenter.buildRightsItems();
        presenter.loadUpLevelInfo();
    }


    @Override
    public RightsCenterPresenter createPresenter() {
        return new RightsCenterPresenter();
    }

    /**
     * A horizontal LinearLayoutManager with PagerSnapHelper makes each fling settle on a single
     * card. An adapter is reused if one already exists. The scroll listener acts only when
     * scrolling stops: it asks the snap helper which card is centred and re-applies section
     * visibility and condition texts for that page, so swiping to another card shows that card's
     * conditions.
     */
    public final void initRecyclerView() {
        taskLayout = findViewById(R.id.rights_center_id_task);
        descriptionList = findViewById(R.id.rights_center_id_description);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        descriptionList.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(descriptionList);
        if (null == pageAdapter) {
            pageAdapter = new CenterPageAdapter();
        }
        descriptionList.setAdapter(pageAdapter);

        descriptionList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Starts at -1, so the first idle state always counts as a page change; later idle
            // states on the same page are ignored.
            public int lastPosition = -1;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = descriptionList.getLayoutManager();
                    View snapView = snapHelper.findSnapView(layoutManager);
                    int currentPage = layoutManager.getPosition(snapView);

                    if (lastPosition != currentPage) {
                        lastPosition = currentPage;
                        LogUtils.d("currentPage = " + currentPage + " currentLevel = " + currentLevel);
                        // The page index and the stored level together pick the layout. Level 1 on
                        // page 1 shows one condition row; level 1 on page 2, or level 2 on page 2,
                        // shows both rows. Every other combination, including any page at level 3,
                        // hides the task and upgrade sections. Example: currentLevel 1 swiped to
                        // page 2 shows levelTwoLayout, and updateConditions fills both rows with
                        // the second-stage targets.
                        if (currentLevel == 1 && currentPage == 1) {
                            taskLayout.setVisibility(View.VISIBLE);
                            upgradeLayout.setVisibility(View.VISIBLE);
                            upgradeButton.setVisibility(View.VISIBLE);
                            levelTwoLayout.setVisibility(View.GONE);
                        } else if (currentLevel == 1 && currentPage == 2) {
                            taskLayout.setVisibility(View.VISIBLE);
                            upgradeLayout.setVisibility(View.VISIBLE);
                            upgradeButton.setVisibility(View.VISIBLE);
                            levelTwoLayout.setVisibility(View.VISIBLE);
                        } else if (currentLevel == 2 && currentPage == 2) {
                            taskLayout.setVisibility(View.VISIBLE);
                            upgradeLayout.setVisibility(View.VISIBLE);
                            upgradeButton.setVisibility(View.VISIBLE);
                            levelTwoLayout.setVisibility(View.VISIBLE);
                        } else if (currentLevel == 3) {
                            taskLayout.setVisibility(View.GONE);
                            upgradeButton.setVisibility(View.GONE);
                            upgradeLayout.setVisibility(View.GONE);
                            levelTwoLayout.setVisibility(View.GONE);
                        } else {
                            taskLayout.setVisibility(View.GONE);
                            upgradeButton.setVisibility(View.GONE);
                            upgradeLayout.setVisibility(View.GONE);
                            levelTwoLayout.setVisibility(View.GONE);
                        }
                        // Runs on every page change, even after the sections were hidden, so the
                        // texts match the snapped page. It reads upleverInfo, which is still null
                        // if level data has not arrived, and in that case nothing changes.
                        updateConditions(upleverInfo, currentPage);
                    }
                }
            }
        });

    }

    /**
     * Fills the header from UserPrefs instead of the presenter, so the name and avatar appear
     * before any request returns. A null or empty nickname is shown as an empty string.
     */
    public final void initHeader() {
        nameText = findViewById(R.id.rights_center_id_name);
        avatarView = findViewById(R.id.rights_center_id_avatar);
        setTitle(R.string.distribution_rights_center_title);
        Glide.with(context).load(UserPrefs.getInstance().getImgUrl()).apply(ImageOptions.avatarOptions(UserPrefs.getInstance())).into(avatarView);
        nameText.setText(TextUtils.isEmpty(UserPrefs.getInstance().getNickname()) ? "" : UserPrefs.getInstance().getNickname());
    }

    /**
     * Reports RESULT_OK to whoever started this screen for a result, then closes it through
     * ActivityNavigator's transition.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        ActivityNavigator.finishWithTransition(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The dialog is non-cancelable, so its confirm button is the only way out, and that button
     * ends this screen through finishWithResult. showNow commits the fragment synchronously, so
     * the dialog's hint view exists when setTextHint runs. currentLevel + 1 asks for the hint of
     * the level above the last stored one; for example, 1 gives the level-2 text. The reload
     * afterwards refreshes upleverInfo and currentLevel behind the dialog.
     */
    @Override
    public void showUpdateSuccess() {
        UpdateSuccessDialog dialog = new UpdateSuccessDialog();
        dialog.setCancelable(false);
        dialog.setOnCallback(new UpdateSuccessDialog.OnSuccessCallback() {
            @Override
            public void onConfirmed() {
                finishWithResult();
            }
        });
        dialog.showNow(getSupportFragmentManager(), UpdateSuccessDialog.class.getSimpleName());
        dialog.setTextHint(currentLevel + 1);
        //刷新升级后的数据.
        presenter.loadUpLevelInfo();
    }

    /**
     * Upgrades are checked locally before calling the presenter. Level 1 needs oneLevel of at
     * least conditionOne. Level 2 needs oneLevel of at least conditionTwo, or twoLevel of at least
     * conditionThree; for example, oneLevel 4, conditionTwo 5, twoLevel 2 and conditionThree 2
     * passes through the second test. Any other level leaves isValid false and shows the task
     * toast. The tracking event fires on every upgrade click, even when upleverInfo is null.
     */
    public final void onClick(View v) {
        if (v.getId() == R.id.rights_center_id_upgrade) {
            //升级逻辑.
            if (this.upleverInfo != null) {
                boolean isValid = false;
                if (currentLevel == 1) {
                    isValid = this.upleverInfo.getOneLevel() >= this.upleverInfo.getConditionOne();
                } else if (currentLevel == 2) {
                    isValid = this.upleverInfo.getOneLevel() >= this.upleverInfo.getConditionTwo() || (this.upleverInfo.getTwoLevel() >= this.upleverInfo.getConditionThree());
                }
                if (isValid) {
                    presenter.upLevel();
                } else {
                    ToastUtils.show("快去做任务升级吧~");
                }
            }
            EventTracker.track("ST209");
        } else if (v.getId() == R.id.distribution_rights_center_id_invirate2) {
            ActivityNavigator.startActivityByClass(RightsCenterActivity.this, InviteActivity.class, false);
            EventTracker.track("ST208");
        } else if (v.getId() == R.id.distribution_rights_center_id_invirate) {
            ActivityNavigator.startActivityByClass(RightsCenterActivity.this, InviteActivity.class, false);
            EventTracker.track("ST208");
        }
    }


    /**
     * Stores the data first, because updateConditions, the scroll listener and onClick all read
     * currentLevel and upleverInfo. Levels 1 and 2 scroll to the card whose index equals the
     * level. Level 3 and any other value scroll to currentLevel - 1, so level 3 lands on card 2
     * with the task and upgrade sections hidden. Visibility is set directly here instead of being
     * left to the scroll listener.
     */
    @Override
    public void showUpLevelInfo(RightsCenterUpleverInfoVo vo) {
        //升级信息.
        this.upleverInfo = vo;
        this.currentLevel = vo.getCurrentLevel();
        if (currentLevel == 1) {
            descriptionList.scrollToPosition(currentLevel);
            taskLayout.setVisibility(View.VISIBLE);
            upgradeLayout.setVisibility(View.VISIBLE);
            upgradeButton.setVisibility(View.VISIBLE);
            levelTwoLayout.setVisibility(View.GONE);
            updateConditions(vo, currentLevel);
        } else if (currentLevel == 2) {
            descriptionList.scrollToPosition(currentLevel);
            updateConditions(vo, currentLevel);
            taskLayout.setVisibility(View.VISIBLE);
            upgradeLayout.setVisibility(View.VISIBLE);
            upgradeButton.setVisibility(View.VISIBLE);
            levelTwoLayout.setVisibility(View.VISIBLE);
        } else if (currentLevel == 3) {
            descriptionList.scrollToPosition(currentLevel - 1);
            updateConditions(vo, currentLevel - 1);
            taskLayout.setVisibility(View.GONE);
            upgradeButton.setVisibility(View.GONE);
            upgradeLayout.setVisibility(View.GONE);
            levelTwoLayout.setVisibility(View.GONE);
        } else {
            //容失处理，默认3级
            descriptionList.scrollToPosition(currentLevel - 1);
            updateConditions(vo, currentLevel - 1);
            taskLayout.setVisibility(View.GONE);
            upgradeButton.setVisibility(View.GONE);
            upgradeLayout.setVisibility(View.GONE);
            levelTwoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the adapter's whole list; pageAdapter must already exist, which initRecyclerView
     * ensures.
     */
    @Override
    public void setPageItems(List<CenterPageItemVo> list) {
        pageAdapter.setNewData(list);
    }

    /**
     * The stored currentLevel and the page position choose the texts. Level 1 off page 2 gets one
     * condition row; level 1 on page 2, or level 2, gets two rows; every other case clears all
     * four texts. Progress is achieved divided by required, scaled by 100 and truncated: oneLevel
     * 3 and conditionOne 5 give 60, and 2 of 3 gives 66. A zero requirement skips the division and
     * leaves that bar unchanged, and in the clearing case neither bar is touched.
     */
    public final void updateConditions(RightsCenterUpleverInfoVo vo, int position) {
        if (vo == null) {
            return;
        }
        String upLevelCondition = "";
        String upLevelConditionCurrent = "";
        String upLevelCondition2 = "";
        String upLevelConditionCurrent2 = "";
        if (currentLevel == 1 && position != 2) {
            //1级
            upLevelCondition = String.format("邀请1级粉丝%d人", vo.getConditionOne());
            upLevelConditionCurrent = String.format("%d/%d", vo.getOneLevel(), vo.getConditionOne());
            if (vo.getConditionOne() != 0) {
                float progress = (float) vo.getOneLevel() / vo.getConditionOne();
                progressBar.setProgress((int) (progress * 100));
            }
        } else if ((currentLevel == 1 && position == 2) || (currentLevel == 2)) {
            //2级
            upLevelCondition = String.format("推荐1级有效粉丝");
            upLevelCondition2 = String.format("推荐2级有效粉丝");
            upLevelConditionCurrent = String.format("%d/%d", vo.getOneLevel(), vo.getConditionTwo());
            upLevelConditionCurrent2 = String.format("%d/%d", vo.getTwoLevel(), vo.getConditionThree());
            //条件有多个
            if (vo.getConditionTwo() != 0) {
                float progress = (float) vo.getOneLevel() / vo.getConditionTwo();
                progressBar.setProgress((int) (progress * 100));
            }
            if (vo.getConditionThree() != 0) {
                float progress2 = (float) vo.getTwoLevel() / vo.getConditionThree();
                progressBar2.setProgress((int) (progress2 * 100));
            }
        }
        // All four texts are written on every call, so rows the chosen branch does not use are
        // emptied instead of keeping stale text.
        conditionText.setText(upLevelCondition);
        currentConditionText.setText(upLevelConditionCurrent);

        conditionText2.setText(upLevelCondition2);
        currentConditionText2.setText(upLevelConditionCurrent2);
    }

    /**
     * One card in the level list: a background drawable plus a title and a subtitle, all held as
     * resource ids and not as resolved values.
     */
    public static class CenterPageItemVo implements Serializable {
        @DrawableRes
        public int backResId;
        @StringRes
        public int strResId;
        @StringRes
        public int strResIdSub;

        public CenterPageItemVo(int backResId, int strResId, int strResIdSub) {
            this.backResId = backResId;
            this.strResId = strResId;
            this.strResIdSub = strResIdSub;
        }

    }

    /**
     * Binds each card and sizes it from the screen width. The spacing and size fields are computed
     * on the first bind, and the <= 0 checks keep them fixed for every later card. Each holder is
     * marked non-recyclable, so every card keeps its own view, size and padding.
     */
    public static class CenterPageAdapter extends BaseQuickAdapter<CenterPageItemVo, BaseViewHolder> {

        public int itemWidth = 0,
                itemHeight = 0;
        public int itemSpacingDp = 20;
        public int itemSpacing;
        public int edgeSpacing;

        public CenterPageAdapter() {
            super(R.layout.distribution_activity_rights_center_item);
        }


        @Override
        public void convert(BaseViewHolder helper, CenterPageItemVo item) {
            helper.setBackgroundRes(R.id.rights_center_id_item_layout, item.backResId);
            helper.setText(R.id.rights_center_id_item_name, item.strResId);
            helper.setText(R.id.rights_center_id__item_desc, item.strResIdSub);

            if (itemSpacing <= 0) {
                itemSpacing = DisplayUtil.dpToPx(mContext, itemSpacingDp);
            }
            if (edgeSpacing <= 0) {
                edgeSpacing = DisplayUtil.dpToPx(mContext, 10.0f);
            }
            if (itemWidth <= 0) {
                // Width is the screen width minus three item spacings. For example, a 1080px
                // screen with 20dp at 3x density (60px) gives 1080 - 180 = 900px, and the height
                // is 900 / 1.85 truncated to 486px.
                itemWidth = ScreenUtils.getScreenWidth(mContext) - itemSpacing * 2 - itemSpacing;
            }
            if (itemHeight <= 0) {
                itemHeight = (int) (itemWidth / 1.85);
            }
            if (null != item) {
                //强制禁止缓存.
                helper.setIsRecyclable(false);

                ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
                lp.width = itemWidth;
                lp.height = itemHeight;
                helper.itemView.setLayoutParams(lp);
                int position = helper.getAdapterPosition();
                // First and last cards get itemSpacing on their outer side and edgeSpacing on
                // their inner side; middle cards get edgeSpacing on both sides. The size check
                // sends a single-card list to the first branch only. At 3x density, edgeSpacing is
                // 10dp, which is 30px.
                if (position == 0) {
                    StatusBarUtils.setPadding(helper.itemView, itemSpacing, 0, edgeSpacing, 0);
                } else if (getData().size() > 1 && position == getData().size() - 1) {
                    StatusBarUtils.setPadding(helper.itemView, edgeSpacing, 0, itemSpacing, 0);
                } else {
                    StatusBarUtils.setPadding(helper.itemView, edgeSpacing, 0, edgeSpacing, 0);
                }
            }
        }
    }
}
