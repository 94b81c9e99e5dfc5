/*
 * Shows a block of text cut to a set number of lines, with a toggle row beneath it that animates
 * the view between that cut height and the full text height on click. The constructor reads the
 * attributes, onFinishInflate inflates the child views, and setText arms a two-pass measurement in
 * onMeasure. That measurement records the full text height and the collapsed view height. onClick
 * animates the view's layout height between those recorded values, shrinking the text's max height
 * by the non-text offset, blocks touches while running, and reports the new state to an optional
 * listener. The view stays GONE until non-empty text is set.
 */
package com.dornenex.nutritionscale.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornenex.nutritionscale.R;

/**
 * 描述：一个可以折叠的文本布局
 */
public class FoldTextView extends RelativeLayout implements View.OnClickListener {

    /**
     * 内容文本
     */
    public TextView contentText;
    /**
     * 展开收起切换控制图标
     */
    public ImageView expandToggle;
    /**
     * 为 true 时文本处于收缩状态
     */
    public boolean expanded = true;
    /**
     * Shown on the toggle while expanded is false, when the full text is visible; collapseDrawable
     * is shown while expanded is true and the text is cut short.
     */
    public Drawable expandDrawable;
    public Drawable collapseDrawable;
    /**
     * 字体颜色
     */
    public int textColor;
    /**
     * 字体大小
     */
    public float textSize;
    /**
     * 全部内容的高度
     */
    public int fullTextHeight;
    /**
     * 收缩时候的高度
     */
    public int expandedHeight;
    /**
     * 切换的位置
     */
    public int toggleAlignment = 0;
    /**
     * 未展开时显示的行数
     */
    public int collapsedMaxLines;
    /**
     * 切换箭头所在的布局
     */
    public LinearLayout parentLayout;
    /**
     * 当前正在执行缩放动画
     */
    public boolean animating;
    /**
     * 动画时长
     */
    public int animDuration;
    /**
     * 当前视图在状态集中的位置
     */
    public int position;
    /**
     * 保存当前视图响应的状态
     */
    public SparseBooleanArray expandStates;
    /**
     * 设置一个OnExpandStateChangeListener
     */
    public OnExpandStateChangeListener expandListener;
    /**
     * 需要测量
     */
    public boolean needsMeasure;
    /**
     * Height of everything in this view other than the text; it is subtracted from each animated
     * view height to get the text's max height.
     */
    public int heightOffset;

    public Runnable updateOffsetTask = new Runnable() {

        @Override
        public void run() {
            // Posted after a collapsed measure so both heights come from the finished layout; for
            // example, a 120 px view around an 80 px text gives an offset of 40.
            heightOffset = FoldTextView.this.getHeight() - contentText.getHeight();
        }
    };

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Needs a layout, so it is only valid after the text view has been measured; onMeasure calls
     * it right after a pass with no line limit, so the result covers every line of the text plus
     * the top and bottom compound padding.
     */
    public static int computeTextHeight(TextView tv) {
        Layout layout = tv.getLayout();
        return layout.getLineTop(tv.getLineCount()) + tv.getCompoundPaddingTop()
                + tv.getCompoundPaddingBottom();
    }

    /**
     * Must run after initAttributes, since it applies the colour, size and toggle drawables read
     * there; both the text and the toggle row send clicks to this view.
     */
    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.foldable_textview_layout, this);

        contentText = (TextView) findViewById(R.id.tv_content_text);
        contentText.setOnClickListener(this);
        expandToggle = (ImageView) findViewById(R.id.iv_expand_toggle);
        updateToggleIcon();
        parentLayout = (LinearLayout) findViewById(R.id.ll_parent);
        parentLayout.setOnClickListener(this);

        contentText.setTextColor(textColor);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 获取当前设置的文本内容
     */
    public CharSequence getText() {
        // Returns an empty string before initViews has run, when the child text view does not yet
        // exist.
        return contentText == null ? "" : contentText.getText();
    }

    /**
     * 通过属性构建对象
     */
    public final void initAttributes(AttributeSet attrs) {
        // 创建状态
        expandStates = new SparseBooleanArray();
        //  获取属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.FoldTextView);
        // Styleable entries are read by index, with defaults of 2 collapsed lines, a 200 ms
        // animation, the bundled up and down arrows, dark grey text, and 14 sp converted to
        // pixels.
        collapsedMaxLines = typedArray.getInt(4, 2);
        animDuration = typedArray.getInt(0, 200);
        expandDrawable = typedArray.getDrawable(8);
        collapseDrawable = typedArray.getDrawable(7);
        if (expandDrawable == null) {
            expandDrawable = ContextCompat
                    .getDrawable(getContext(), R.mipmap.up_pull);
        }
        if (collapseDrawable == null) {
            collapseDrawable = ContextCompat.getDrawable(getContext(),
                    R.mipmap.down_pull);
        }
        textColor = typedArray
                .getColor(5, Color.DKGRAY);
        textSize = typedArray
                .getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14F,
                        getResources().getDisplayMetrics()));
        // 读取但不使用的颜色与尺寸属性
        typedArray.getColor(1, Color.BLUE);
        typedArray.getDimension(3, 14F);
        // Any non-zero value moves the toggle row to the parent's end edge in onFinishInflate.
        toggleAlignment = typedArray.getInt(2, 0);
        typedArray.recycle();
        // 设置隐藏布局
        this.setVisibility(View.GONE);
    }

    /**
     * 更新箭头图标
     */
    public final void updateToggleIcon() {
        expandToggle.setImageDrawable(expanded ? collapseDrawable : expandDrawable);
    }

    /**
     * Flips the state, saves it under position, then animates the layout height; clicks are
     * ignored while the toggle row is hidden, which onMeasure does when the text fits within
     * collapsedMaxLines.
     */
    @Override
    public void onClick(View v) {
        // 切换箭头所在的布局不可见时不响应点击
        if (parentLayout.getVisibility() != VISIBLE) {
            return;
        }
        // 切换收缩状态
        expanded = !expanded;
        // 更新箭头图标
        updateToggleIcon();
        // 如果状态集不为空那么保存当前状态
        if (expandStates != null) {
            expandStates.put(position, expanded);
        }
        // 执行动画
        animating = true;
        // Collapsing returns to the height recorded in onMeasure, while expanding adds the hidden
        // part of the text. For example, a 120 px view with an 80 px text and a 200 px full text
        // height grows to 240 px.
        ValueAnimator valueAnimator = expanded ? ValueAnimator.ofInt(getHeight(), expandedHeight)
                : ValueAnimator.ofInt(getHeight(), getHeight() + fullTextHeight
                - contentText.getHeight());
        valueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (Integer) animation.getAnimatedValue();
                        // With a 40 px offset, the 240 px end value lets the text reach 200 px,
                        // its full height; setting the layout params height each frame and
                        // requesting layout drives the resize.
                        contentText.setMaxHeight(animatedValue - heightOffset);
                        getLayoutParams().height = animatedValue;
                        requestLayout();
                    }
                });
        // 动画执行监听事件
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (expandListener != null) {
                    // Passes true once the full text is showing and false once it is cut short,
                    // since expanded true means the collapsed state.
                    expandListener.onExpandStateChanged(contentText, !expanded);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        valueAnimator.setDuration(animDuration);
        valueAnimator.start();
    }

    @Override
    public void onFinishInflate() {
        // Children are only created here, so contentText, expandToggle and parentLayout stay null
        // until inflation finishes.
        initViews();
        // 设置切换所在的位置
        if (toggleAlignment != 0) {
            // The cast relies on parentLayout sitting directly inside this RelativeLayout.
            LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout
                    .getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, R.id.ll_parent);
            parentLayout.setLayoutParams(layoutParams);
        }
        super.onFinishInflate();
    }

    /**
     * Returning true while animating keeps touches from reaching the text and toggle, so a second
     * click cannot start another animation midway.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 动画执行的时候拦截所有的touch事件
        return animating;
    }

    /**
     * The extra work runs once per setText call and only while visible; other passes use the
     * normal measure and keep whatever line limit and toggle visibility were set last.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 如果不需要测量或当前可见性为隐藏
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 需要测量,设置该变量为false
        needsMeasure = false;
        // 设置展开和收缩切换按钮所在的布局容器为隐藏
        parentLayout.setVisibility(GONE);
        // 设置内容文本的最大行数为系统默认最大
        contentText.setMaxLines(Integer.MAX_VALUE);
        // 进行测量操作
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 行数不超过收缩时的最大行数时不需要切换图标，直接返回
        if (contentText.getLineCount() <= collapsedMaxLines) {
            // Text that fits is left with no line limit and the toggle row hidden, which also
            // makes onClick ignore clicks.
            return;
        }
        // 记录全部内容的高度
        fullTextHeight = computeTextHeight(contentText);
        // 收缩状态下限制显示的行数
        if (expanded) {
            // Only the collapsed state gets a line limit; with expanded false the text keeps its
            // full height.
            contentText.setMaxLines(collapsedMaxLines);
        }
        // 切换图标所在的容器显示出来参与显示
        parentLayout.setVisibility(VISIBLE);
        // 再重新测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 收缩状态下记录高度
        if (expanded) {
            // The collapsed measured height becomes the target for the next collapse; the offset
            // is posted because the real child heights are only known after layout.
            contentText.post(updateOffsetTask);
            // 获取测量出来的实际高度
            expandedHeight = getMeasuredHeight();
        }
    }

    /**
     * 设置一个OnExpandStateChangeListener
     *
     * @param listener
     */
    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandListener = listener;
    }

    /**
     * 设置文本内容
     *
     * @param text
     */
    public void setText(CharSequence text) {
        // Set before changing the text so the layout request from setText runs the full
        // measurement; null or empty text hides the view instead.
        needsMeasure = true;
        contentText.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Called when the animation ends, with the text view and whether the full text is now showing.
     */
    public static interface OnExpandStateChangeListener {
        /**
         * 方法描述:文本展开或这收缩状态变化
         */
        public void onExpandStateChanged(TextView textView, boolean isExpaned);
    }

}
