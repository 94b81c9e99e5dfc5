/*
 * Draws a segmented evaluation bar: a colour strip, optional rows of boundary values and category
 * names beneath it, and an emoji thumb slid to the measured value. setData clears and rebuilds the
 * label rows from a list of BMIEntity boundaries and stores those boundaries in weights. It also
 * hands the colours to LinearProgressView, then posts a task that runs once the bar has a width.
 * That task asks calculateOffset to map the value onto the bar, one equal-width segment per
 * boundary, and keeps the thumb inside the bar. Call setShowTipText before setData, because the
 * labels and weightProgress are built only while showTipText is true.
 */
package com.dornenex.nutritionscale.view.diagram;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.entity.BMIEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LogUtils;
import unnamed.MathHelper;
import unnamed.UserPrefs;

/**
 * 评估结果的进度条，带滑动的表情图标
 */
public class SlideLineBarView extends RelativeLayout {
    public LinearLayout nameLayout;// A-B
    public LinearLayout valueLayout;// 11-22
    public LinearProgressView progressView;// 彩色的条
    /**
     * Upper boundary of each segment, in list order; calculateOffset reads it, and only sizes two
     * to six give a nonzero offset.
     */
    public List<Double> weights=new ArrayList<Double>();//
    public Paint linePaint;// 用于测量文本宽度
    public ImageView thumbImage;//笑脸
    /**
     * Pixel width of the last measured value label; createValueText overwrites it for each
     * non-last label, so after setData it holds the second-to-last label's width, and it keeps its
     * previous value when no labels are built.
     */
    public int textWidth=0;
    /**
     * Gates building both label rows and weightProgress in setData; change it through
     * setShowTipText so the rows' visibility follows.
     */
    public boolean showTipText=false;
    /**
     * Read in setData to pick the weight unit for type 1 labels.
     */
    public UserPrefs settings;
    /**
     * Every constructor ends in the three-argument one, which inflates the layout and already sets
     * settings; the assignments after it fetch the instance again.
     */
    public  SlideLineBarView(Context context) {
        this(context,null);
        settings = UserPrefs.getInstance(context);
    }
    public  SlideLineBarView(Context context, AttributeSet attrs){
        this(context,attrs,0);
        settings = UserPrefs.getInstance(context);
    }
    public  SlideLineBarView(Context context, AttributeSet attrs, int defStyleAttrs){
        super(context, attrs, defStyleAttrs);
        initView(context);
        settings = UserPrefs.getInstance(context);
    }
    /**
     * Inflates the layout straight into this RelativeLayout and caches the four child views;
     * setData and setShowTipText dereference them, so a layout lacking those ids leaves them null.
     */
    public final void initView(Context context){
       View mView = LayoutInflater.from(context).inflate(R.layout.view_slide_line_layout, this);
        if (mView != null) {
            valueLayout =(LinearLayout)mView.findViewById(R.id.bmiValueLayout);
            nameLayout =(LinearLayout)mView.findViewById(R.id.bmiNameLayout);
            progressView = (LinearProgressView)mView.findViewById(R.id.linearProgressView);
            thumbImage = (ImageView)mView.findViewById(R.id.thumbImage);
        }
        linePaint=new Paint();
    }
    /**
     * Clamped to 0..1 in the posted task; for example, a value of 30 against a last boundary of 40
     * gives 0.75.
     */
    public float weightProgress=0;//体重的进度比例 （bmiWeight / 最后一段的值）

    /**
     * 设置各段的数据并定位滑块
     *
     * @param list      各段的数据
     * @param bmiWeight 当前的测量值
     * @param type      值的显示类型
     */
    public void setData(ArrayList<BMIEntity> list, final double bmiWeight, int type) {
        LogUtils.debug("###****list-->"+list+"****bmiWeight-->"+bmiWeight);
        // A null list returns before anything is cleared, so the previous labels, colours and
        // thumb stay on screen.
        if(list==null ){
            return;
        }
        // 清空之前的数据
        int[] sliceValueArray = new int[list.size()];
        // Old labels and boundaries are removed first, so repeated calls do not stack rows and
        // calculateOffset sees only the current boundaries.
        valueLayout.removeAllViews();
        nameLayout.removeAllViews();
        weights.clear();
        for (int i = 0; i < list.size(); i++)
        {
            BMIEntity sliceValue = list.get(i);
            weights.add(sliceValue.wight);
            if (sliceValue != null)
            {
                // 滑块的颜色
                sliceValueArray[i] = sliceValue.bmiColor;
                /**
                 * 底部的文本
                 */
                if (showTipText) {
                    if (i < list.size()) {
                        // 体重的值
                        LinearLayout.LayoutParams valueLlp = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        valueLlp.gravity = Gravity.CENTER;
                        valueLlp.weight = 1.0f;// 权重为 1
                        String weightUnitString = "";
                        // type picks the label format: 0 and unknown types give one decimal, 1 a
                        // weight in the unit from settings (0 kg, 1 jin, otherwise lb), 2 a
                        // percentage, 3 kilocalories; for example, 24.0 with type 2 reads 24.0%.
                        switch (type) {
                            case 0:
                                // Locale.UK keeps a dot as the decimal separator whatever the
                                // device locale.
                                weightUnitString = String.format(Locale.UK, "%.1f", sliceValue.wight);
                                break;
                            case 1:
                                if (settings.getWeightUnit() == 0) {
                                    weightUnitString = String.format(Locale.UK, "%.1f", sliceValue.wight) + "kg";
                                } else if (settings.getWeightUnit() == 1) {
                                    weightUnitString = String.valueOf(MathHelper.kgToJin((float) sliceValue.wight)+"斤");
                                } else {
                                    weightUnitString = String.valueOf(MathHelper.kgToLb((float) sliceValue.wight)+"lb");
                                }
                                break;
                            case 2:
                                weightUnitString = String.format(Locale.UK, "%.1f", sliceValue.wight) + "%";
                                break;
                            case 3:
                                weightUnitString = String.format(Locale.UK, "%.1f", sliceValue.wight) + "千卡";
                                break;
                            default:
                                weightUnitString = String.format(Locale.UK, "%.1f", sliceValue.wight);

                        }
                        // The last boundary gets a blank label, because createValueText empties
                        // the text and skips measuring when the flag is true.
                        if(i==list.size()-1) {
                            valueLayout.addView(createValueText(valueLlp, weightUnitString, true));
                        }
                        else{
                            valueLayout.addView(createValueText(valueLlp, weightUnitString, false));
                        }
                    }
                    // BMI评估状态的名称
                    LinearLayout.LayoutParams nameLlp = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    nameLlp.weight = 1.0f;// 权重为 1
                    nameLayout.addView(createNameText(nameLlp, sliceValue.bmiName + ""));
                    // Only the last boundary feeds weightProgress; a boundary of 0 or less leaves
                    // the previous ratio untouched.
                    if(i==list.size()-1) {
                        if (sliceValue.wight > 0) {
                            weightProgress = (float)(bmiWeight/sliceValue.wight);
                        }
                    }
                }
            }
        }
        // 设置偏移 因为末尾有测量值
        valueLayout.setTranslationX((textWidth/2));

        // 设置渐变色
        progressView.setColors(sliceValueArray);
        // Posted so it runs after the bar has been laid out; getWidth read directly in setData
        // could still be 0 before the first layout pass.
        progressView.post(new Runnable()
        {

            @Override
            public void run() {
                int segmentWidth = (int)((progressView.getWidth() - progressView.scale(progressView.segmentWidth) * list.size()) / list.size() + progressView.scale(progressView.segmentWidth)) / 2;
                // 计算小图标的偏移量
                weightProgress =  Math.max(0,weightProgress);
                weightProgress =  Math.min(1,weightProgress);
                LogUtils.debug("***weightProgress***"+weightProgress+"***linearProgressView.getWidth()***"+progressView.getWidth());
                final int progressWidth = progressView.getWidth() ;
                // The thumb position comes from calculateOffset over weights, not from
                // weightProgress.
                final double transX = calculateOffset(progressWidth,bmiWeight);
                LogUtils.debug("*****偏移量****"+(float)transX);
                // The icon width is also known only after layout; iconWidth/2 is integer, so a 41
                // px icon uses 20.
                final int iconWidth =thumbImage.getWidth();
                LogUtils.debug("****笑脸的宽度****"+iconWidth);
                // Centres the icon on transX but keeps it inside the bar. Offsets under half the
                // icon width pin it to 0, and anything from progressWidth - iconWidth/2 upward pins
                // it to the right edge.
                if(transX >= iconWidth/2 && transX < progressWidth-iconWidth/2){
                    // For a 600 px bar and a 40 px icon, transX 300 gives 280, transX 10 pins to 0
                    // and transX 590 pins to 560.
                    thumbImage.setTranslationX((float)transX-iconWidth/2);
                }
                else if(transX < iconWidth/2){
                    thumbImage.setTranslationX(0 );
                }else{
                    thumbImage.setTranslationX(progressWidth-iconWidth );
                }
                requestLayout();
            }
        });
    }
    /**
     * Maps param onto a bar width pixels wide, giving each of the n boundaries an equal share
     * width/n and interpolating linearly inside the segment param falls in; below the first
     * boundary it scales up from 0. For n=3, width 300 and weights 18.5, 24, 28, param 22 gives
     * 100 + 100/5.5 × 3.5 ≈ 163.6. Any other size, including empty, returns 0.
     */
    public final double  calculateOffset(int width,double param){
        LogUtils.debug("***计算出偏移量**width-->"+width+"**param-->"+param);
        double trans=0.0d;
        double value1=0.0d,value2=0.0d,value3=0.0d,value4=0.0d,value5=0.0d,value6=0.0d;
        // With two boundaries, values from the first boundary up are scaled against the second
        // across the whole width rather than one segment, and anything at or above the second pins
        // to width; weights 20 and 30 with width 200 put 10 at 50 and 25 at about 166.7.
        switch (weights.size()){
            case 2:
                value1 = weights.get(0);
                value2 = weights.get(1);
                LogUtils.debug("***value2***"+value2);
                if(param < value1){
                    // width/2 is integer division done before the double divide, so an odd width
                    // of 301 uses 150; the same holds for every width/n below.
                    trans = width/2/value1 * param ;
                    LogUtils.debug("***trans1***"+trans);
                }else {
                    trans =  param/value2*width ;
                    if(param >=value2) {
                        trans = width;
                    }
                    LogUtils.debug("***trans2***" + trans);
                }
                break;
            case 3:
                value1 = weights.get(0);
                value2 = weights.get(1);
                value3 = weights.get(2);
                if(param < value1){
                    trans = width/3/value1 * param ;
                    LogUtils.debug("***trans1***"+trans);
                }else if(param >=value1& param < value2){
                    trans =  width/3 + (width/3)/ (value2-value1) * (param - value1) ;
                    LogUtils.debug("***trans222***"+trans);
                }else{
                    trans = 2*(width/3) + (width/3)/ (value3-value2) * (param - value2) ;
                    LogUtils.debug("***trans222***"+trans);
                }
                break;
            case 4:
                value1 = weights.get(0);
                value2 = weights.get(1);
                value3 = weights.get(2);
                value4 = weights.get(3);
                if(param < value1){
                    trans = width/4/value1 * param ;
                    LogUtils.debug("***trans1***"+trans);
                }else if(param >=value1 &&  param < value2){
                    trans =  width/4 + (width/4)/ (value2-value1) * (param - value1) ;
                    LogUtils.debug("***trans2***"+trans);
                }else if(param >=value2 &&  param < value3){
                    trans = 2*(width/4) + (width/4)/ (value3-value2) * (param - value2) ;
                    LogUtils.debug("***trans3***"+trans);
                }else{
                    trans = 3*(width/4) + (width/4)/ (value4-value3) * (param - value3) ;
                    LogUtils.debug("***trans4***"+trans);
                }
                break;
            case 5:
                value1 = weights.get(0);
                value2 = weights.get(1);
                value3 = weights.get(2);
                value4 = weights.get(3);
                value5 = weights.get(4);
                if(param < value1){
                    trans = width/5/value1 * param ;
                    LogUtils.debug("***trans5***"+trans);
                }else if(param >=value1& param < value2){
                    trans =  width/5 + (width/5)/ (value2-value1) * (param - value1) ;
                    LogUtils.debug("***trans5***"+trans);
                }else if(param >=value2 &&  param < value3){
                    trans = 2*(width/5) + (width/5)/ (value3-value2) * (param - value2) ;
                    LogUtils.debug("***trans***"+trans);
                }else if(param >=value3 &&  param < value4){
                    trans = 3*(width/5) + (width/5)/ (value4-value3) * (param - value3) ;
                    LogUtils.debug("***trans5***"+trans);
                }else{
                    trans = 4*(width/5) + (width/5)/ (value5-value4) * (param - value4) ;
                    LogUtils.debug("***trans5***"+trans);
                }
                break;
            case 6:
                value1 = weights.get(0);
                value2 = weights.get(1);
                value3 = weights.get(2);
                value4 = weights.get(3);
                value5 = weights.get(4);
                value6 = weights.get(5);
                if(param < value1){
                    trans = width/6/value1 * param ;
                    LogUtils.debug("***trans6***"+trans);
                }
                else if(param >=value1 &&  param < value2){
                    trans =  (width/6) + (width/6)/ (value2-value1) * (param - value1) ;
                    LogUtils.debug("***trans5***"+trans);
                }
                else if(param >=value2 &&  param < value3){
                    trans = 2*(width/6) + (width/6)/ (value3-value2) * (param - value2) ;
                    LogUtils.debug("***trans***"+trans);
                }
                else if(param >=value3 &&  param < value4){
                    trans = 3*(width/6) + (width/6)/ (value4-value3) * (param - value3) ;
                    LogUtils.debug("***trans5***"+trans);
                }
                else if(param >=value4 &&  param < value5){
                    trans = 4*(width/6) + (width/6)/ (value5-value4) * (param - value4) ;
                    LogUtils.debug("***trans5***"+trans);
                }
                else{
                    trans = 5*(width/6) + (width/6)/ (value6-value5) * (param - value5);
                    LogUtils.debug("***trans5***"+trans);
                }
                break;
        }
        LogUtils.debug("***value1***"+value1+"***value2:"+value2+"***value3***"+value3+"***value4***"+value4+"***value5***"+value5);
        return trans;
    }
    /**
     * 创建一个值的 TextView
     */
    public final TextView createValueText(LinearLayout.LayoutParams llp, String text,boolean showUnit) {
        LogUtils.debug("***text-->"+text+"***isShow-->"+showUnit);
        TextView valueText = new TextView(getContext());
        valueText.setGravity(Gravity.RIGHT);
        valueText.setTextColor(Color.parseColor("#999999"));// 字体的颜色
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        if (llp != null) {
            valueText.setLayoutParams(llp);
        }
        if (text != null) {
            if(!showUnit) {
                valueText.setText("" + text);
                // linePaint takes the label's text size in pixels, with the 11 dip already
                // converted, so measureText matches what the TextView draws.
                linePaint.setTextSize(valueText.getTextSize());
                textWidth = (int) linePaint.measureText(text, 0, text.length());
            } else {
                valueText.setText("");
            }
        }
        return valueText;
    }
    /**
     * 创建一个名字的 TextView
     */
    public final TextView createNameText(LinearLayout.LayoutParams llp, String text) {
        TextView nameText = new TextView(getContext());
        nameText.setGravity(Gravity.CENTER_HORIZONTAL);
        nameText.setTextColor(Color.parseColor("#999999"));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        if (llp != null) {
            nameText.setLayoutParams(llp);
        }
        if (text != null) {
            nameText.setText("" + text );
        }
        return nameText;
    }
    /**
     * Swaps only the thumb drawable; the translation set by setData is kept.
     */
    public void setThumbIconKu(){
        thumbImage.setImageResource(R.mipmap.ku);
    }
    public void setThumbIconXiaolian(){
        thumbImage.setImageResource(R.mipmap.xiaolian);
    }
    /**
     * Aliases that forward to the two setters above.
     */
    public void setThumbImageKu() { setThumbIconKu(); }
    public void setThumbImageXiao() { setThumbIconXiaolian(); }
    /**
     * Hides the rows with GONE so they take no space; setData fills them only while this flag is
     * true, so call this first.
     */
    public void setShowTipText(boolean showTipText){
        this.showTipText=showTipText;
        valueLayout.setVisibility(showTipText ? VISIBLE:View.GONE);
        nameLayout.setVisibility(showTipText ? VISIBLE:View.GONE);
    }
}
