// Stand-in for ZoomPreviewPicture (com.ycjiang:imgepreviewlibrary), which the registry does not serve: the
// gallery screen, a ViewPager of BasePhotoFragment pages (or the user's subclass) starting at the chosen
// picture, with dots or an "n/total" indicator; back animates the current picture out and closes.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.SmoothImageView;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {

    protected List<IThumbViewInfo> imgUrls;
    protected int currentIndex;
    protected final List<BasePhotoFragment> fragments = new ArrayList<>();
    protected ViewPager viewPager;
    protected TextView indicator;
    private boolean isTransformOut;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(GPreviewBuilder.KEY_FULLSCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ArrayList<IThumbViewInfo> data = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        imgUrls = data == null ? new ArrayList<IThumbViewInfo>() : data;
        currentIndex = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        Class<? extends BasePhotoFragment> fragmentClass =
                (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra(GPreviewBuilder.KEY_CLASS_NAME);
        if (fragmentClass == null) {
            fragmentClass = BasePhotoFragment.class;
        }
        for (int i = 0; i < imgUrls.size(); i++) {
            fragments.add(BasePhotoFragment.getInstance(fragmentClass, imgUrls.get(i), currentIndex == i));
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator();
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        updateIndicator();
    }

    private void updateIndicator() {
        int total = imgUrls.size();
        if (total <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }
        GPreviewBuilder.IndicatorType type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        if (type == GPreviewBuilder.IndicatorType.Number) {
            indicator.setText((currentIndex + 1) + "/" + total);
        } else {
            // The dot indicator here is plain text built from filled and hollow circle characters,
            // unlike the library, which draws its dot indicator with a separate view.
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < total; i++) {
                dots.append(i == currentIndex ? "\u25CF" : "\u25CB");
                if (i < total - 1) dots.append(' ');
            }
            indicator.setText(dots.toString());
        }
    }

    /** Animates the current picture out, then closes. */
    public void transformOut() {
        if (isTransformOut) {
            return;
        }
        isTransformOut = true;
        if (currentIndex >= 0 && currentIndex < fragments.size()) {
            fragments.get(currentIndex).transformOut(new SmoothImageView.onTransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status status) {
                    exit();
                }
            });
        } else {
            exit();
        }
    }

    public void exit() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        transformOut();
    }
}
