/*
 * Shows a list of twelve common questions and opens the detail screen for the one tapped. Each tap
 * stores the question's number, 1 to 12, through settingManager and then starts
 * CommonIssueDetailsActivity. That activity reads the number back with getCommonDetails in its
 * initData to choose a page, so the store must come before startActivity. The title bar's back
 * image closes this screen with a right-slide animation. This mirrors the left-slide used when a
 * detail screen opens.
 */
package com.dornenex.nutritionscale.business.mine.commonissure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.base.BaseActivity;
import com.dornenex.nutritionscale.ui.activity.CommonIssueDetailsActivity;

public class CommonIssueActivity extends BaseActivity {

    @Bind(R.id.title_left_imageview)
    ImageView titleLeftImageview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick method; until this returns,
        // titleLeftImageview and titleMiddleTextview are null, so code that touches them must run
        // after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        titleMiddleTextview.setVisibility(View.VISIBLE);
        titleMiddleTextview.setText("常见问题");
        titleLeftImageview.setVisibility(View.VISIBLE);// 设置返回按钮的显示或者隐藏
    }

    @Override
    public void initEvents() {
        titleLeftImageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回按钮的操作
                finish();
                // Called right after finish so the closing screen slides out to the right instead
                // of using the default transition.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_commonissue;
    }

    @Override
    public void initData() {
    }

    /**
     * One handler serves all twelve question rows, and the tapped view's id decides which number
     * is stored.
     */
    @OnClick({R.id.tv_issue_1, R.id.tv_issue_2, R.id.tv_issue_3, R.id.tv_issue_4, R.id.tv_issue_5, R.id.tv_issue_6, R.id.tv_issue_7, R.id.tv_issue_8, R.id.tv_issue_9, R.id.tv_issue_10, R.id.tv_issue_11, R.id.tv_issue_12,})
    public void onViewClicked(View view) {
        // Stays null for any id not listed in the switch, and the check at the end turns that case
        // into a no-op.
        Intent inte = null;
        switch (view.getId()) {
            case R.id.tv_issue_1:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(1);
                break;
            case R.id.tv_issue_2:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(2);
                break;
            // Example: tapping tv_issue_3 stores 3, and the detail screen's getTag then loads
            // prob3.html.
            case R.id.tv_issue_3:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(3);

                break;
            case R.id.tv_issue_4:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(4);


                break;
            case R.id.tv_issue_5:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(5);

                break;
            case R.id.tv_issue_6:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(6);


                break;

            case R.id.tv_issue_7:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(7);


                break;

            case R.id.tv_issue_8:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(8);


                break;
            case R.id.tv_issue_9:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(9);


                break;
            case R.id.tv_issue_10:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(10);

                break;

            case R.id.tv_issue_11:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(11);


                break;

            case R.id.tv_issue_12:
                inte = new Intent(CommonIssueActivity.this, CommonIssueDetailsActivity.class);
                settingManager.setCommonDetails(12);
                break;



        }
        // Starts only when a case matched; the left-slide animation pairs with the right-slide
        // used when the detail screen closes.
        if (inte != null) {
            startActivity(inte);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
