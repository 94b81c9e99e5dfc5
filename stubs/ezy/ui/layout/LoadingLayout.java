// Stand-in for LoadingLayout (ezy.ui.layout, github.com/czy1121/loadinglayout), which the registry does not
// serve. Wraps a content view and shows one of three states in its place: the content, a loading wheel
// or an empty view (image and text, or the layout given to setEmpty).
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private int mEmptyResId;
    private int mEmptyImage;
    private CharSequence mEmptyText = "暂无数据";
    private OnInflateListener mOnEmptyInflateListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        // The AttributeSet is only passed to FrameLayout; this stub reads no attributes of its
        // own. The library reads its empty, error and loading layouts, images and texts from its
        // styleable attributes.
        super(context, attrs);
    }

    /** Puts a LoadingLayout in the place of the view, with the view as its content. */
    public static LoadingLayout wrap(View view) {
        if (view == null) {
            throw new IllegalArgumentException("content view can not be null");
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        LoadingLayout layout = new LoadingLayout(view.getContext());
        if (parent != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(layout, index, lp);
        }
        layout.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.mContentView = view;
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mContentView == null && getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    public LoadingLayout setEmpty(int layoutId) {
        mEmptyResId = layoutId;
        removeState(mEmptyView);
        mEmptyView = null;
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        mEmptyImage = resId;
        if (mEmptyView != null) applyEmpty();
        return this;
    }

    public LoadingLayout setEmptyText(CharSequence text) {
        mEmptyText = text;
        if (mEmptyView != null) applyEmpty();
        return this;
    }

    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        mOnEmptyInflateListener = listener;
        if (mEmptyView != null && listener != null) listener.onInflate(mEmptyView);
        return this;
    }

    public void showContent() {
        show(mContentView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            if (mEmptyResId != 0) {
                mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyResId, this, false);
            } else {
                mEmptyView = messageView();
            }
            addView(mEmptyView);
            applyEmpty();
            if (mOnEmptyInflateListener != null) {
                mOnEmptyInflateListener.onInflate(mEmptyView);
            }
        }
        show(mEmptyView);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            ProgressBar progress = new ProgressBar(getContext());
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = holder;
            addView(mLoadingView);
        }
        show(mLoadingView);
    }

    private View messageView() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        image.setTag("image");
        box.addView(image);
        TextView text = new TextView(getContext());
        text.setTag("text");
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        return box;
    }

    private void applyEmpty() {
        ImageView image = mEmptyView.findViewWithTag("image");
        if (image != null && mEmptyImage != 0) {
            image.setImageResource(mEmptyImage);
        }
        TextView text = mEmptyView.findViewWithTag("text");
        if (text != null) {
            text.setText(mEmptyText);
        }
    }

    private void removeState(View view) {
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
    }

    private void show(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == target ? VISIBLE : GONE);
        }
    }
}
