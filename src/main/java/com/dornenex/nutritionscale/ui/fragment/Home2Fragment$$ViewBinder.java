/*
 * Binds views from the fragment's layout to Home2Fragment fields and wires 21 clickable views to
 * its single onClick method, following ButterKnife's binder contract. bind looks up each view by
 * resource ID through the supplied Finder, casts it to the declared field type and stores it on
 * the target. For clickable views it also installs a debouncing listener that passes the clicked
 * view to target.onClick. unbind clears the 37 field references that bind assigned. bind must run
 * once the views with these IDs can be found from source, or the lookups fail.
 */
package com.dornenex.nutritionscale.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dornenex.nutritionscale.R;

/**
 * The type parameter accepts Home2Fragment and its subclasses, so one binder fills the inherited
 * fields of a subclass instance. The fields must be visible within this package for the direct
 * assignments here to compile.
 */
public class Home2Fragment$$ViewBinder<T extends Home2Fragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup throws if the ID cannot be found from source, and castView throws if
     * the found view does not match the field's type; the quoted description goes into that error.
     * The steps run in order, so a failure partway leaves earlier fields assigned and later ones
     * untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A display-only field takes one combined find-and-cast call, because nothing else needs
        // the view afterwards.
        target.tvStepNum = finder.castView(finder.findRequiredView(source, R.id.tvStepNum, "field 'tvStepNum'"), R.id.tvStepNum, "field 'tvStepNum'");
        // The looked-up view stays in the reused local so a single lookup serves both the field
        // assignment and the listener registration. The description names both uses, so a missing
        // ID reports that the field and the click handler both depended on it.
        View view = finder.findRequiredView(source, R.id.iv_home_userIcon, "field 'iv_home_userIcon' and method 'onClick'");
        target.iv_home_userIcon = finder.castView(view, R.id.iv_home_userIcon, "field 'iv_home_userIcon'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after
        // handling a previous one, so rapid repeated taps on any of these views do not reach
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was clicked, and it is the only thing the fragment's single
                // onClick receives to tell the 21 click targets apart. For example, it can compare
                // p0's ID against R.id.iv_home_userIcon or R.id.rlCenter.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlCenter, "field 'rlCenter' and method 'onClick'");
        target.rlCenter = finder.castView(view, R.id.rlCenter, "field 'rlCenter'");
        // Each anonymous listener captures target, so every clickable view keeps a reference to
        // the fragment for as long as its listener stays set. unbind does not remove these
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWeightTitle = finder.castView(finder.findRequiredView(source, R.id.tvWeightTitle, "field 'tvWeightTitle'"), R.id.tvWeightTitle, "field 'tvWeightTitle'");
        target.tvBodyGrade = finder.castView(finder.findRequiredView(source, R.id.tvBodyGrade, "field 'tvBodyGrade'"), R.id.tvBodyGrade, "field 'tvBodyGrade'");
        target.tvBMIGrade = finder.castView(finder.findRequiredView(source, R.id.tvBMIGrade, "field 'tvBMIGrade'"), R.id.tvBMIGrade, "field 'tvBMIGrade'");
        view = finder.findRequiredView(source, R.id.tvWeightUnit, "field 'tvWeightUnit' and method 'onClick'");
        target.tvWeightUnit = finder.castView(view, R.id.tvWeightUnit, "field 'tvWeightUnit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFatState = finder.castView(finder.findRequiredView(source, R.id.tvFatState, "field 'tvFatState'"), R.id.tvFatState, "field 'tvFatState'");
        target.tvBMIState = finder.castView(finder.findRequiredView(source, R.id.tvBMIState, "field 'tvBMIState'"), R.id.tvBMIState, "field 'tvBMIState'");
        target.tvKValue = finder.castView(finder.findRequiredView(source, R.id.tvKValue, "field 'tvKValue'"), R.id.tvKValue, "field 'tvKValue'");
        target.tvAimWeight = finder.castView(finder.findRequiredView(source, R.id.tvAimWeight, "field 'tvAimWeight'"), R.id.tvAimWeight, "field 'tvAimWeight'");
        view = finder.findRequiredView(source, R.id.ll_body_data, "field 'll_body_data' and method 'onClick'");
        target.ll_body_data = finder.castView(view, R.id.ll_body_data, "field 'll_body_data'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMealAdvice = finder.castView(finder.findRequiredView(source, R.id.tvMealAdvice, "field 'tvMealAdvice'"), R.id.tvMealAdvice, "field 'tvMealAdvice'");
        target.tvNotData = finder.castView(finder.findRequiredView(source, R.id.tvNotData, "field 'tvNotData'"), R.id.tvNotData, "field 'tvNotData'");
        target.pbLoad = finder.castView(finder.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'"), R.id.pbLoad, "field 'pbLoad'");
        target.tvNotData01 = finder.castView(finder.findRequiredView(source, R.id.tvNotData01, "field 'tvNotData01'"), R.id.tvNotData01, "field 'tvNotData01'");
        target.pbLoad01 = finder.castView(finder.findRequiredView(source, R.id.pbLoad01, "field 'pbLoad01'"), R.id.pbLoad01, "field 'pbLoad01'");
        target.tvNotData02 = finder.castView(finder.findRequiredView(source, R.id.tvNotData02, "field 'tvNotData02'"), R.id.tvNotData02, "field 'tvNotData02'");
        target.pbLoad02 = finder.castView(finder.findRequiredView(source, R.id.pbLoad02, "field 'pbLoad02'"), R.id.pbLoad02, "field 'pbLoad02'");
        target.lineChartView = finder.castView(finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'"), R.id.lineChartView, "field 'lineChartView'");
        target.lyStepModule = finder.castView(finder.findRequiredView(source, R.id.lyStepModule, "field 'lyStepModule'"), R.id.lyStepModule, "field 'lyStepModule'");
        // The resource ID here is hotColumnDiagramView1 while the field is hotColumnDiagramView.
        // The description uses the field name, so a lookup or cast error names the field rather
        // than the ID. Renaming either the layout ID or the field means updating this line.
        target.hotColumnDiagramView = finder.castView(finder.findRequiredView(source, R.id.hotColumnDiagramView1, "field 'hotColumnDiagramView'"), R.id.hotColumnDiagramView1, "field 'hotColumnDiagramView'");
        view = finder.findRequiredView(source, R.id.rlLoseMode, "field 'rlLoseMode' and method 'onClick'");
        target.rlLoseMode = finder.castView(view, R.id.rlLoseMode, "field 'rlLoseMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlFoodPlan, "field 'rlFoodPlan' and method 'onClick'");
        target.rlFoodPlan = finder.castView(view, R.id.rlFoodPlan, "field 'rlFoodPlan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlManageKcal, "field 'rlManageKcal' and method 'onClick'");
        target.rlManageKcal = finder.castView(view, R.id.rlManageKcal, "field 'rlManageKcal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.nsv_home2 = finder.castView(finder.findRequiredView(source, R.id.nsv_home2, "field 'nsv_home2'"), R.id.nsv_home2, "field 'nsv_home2'");
        view = finder.findRequiredView(source, R.id.ivQuestion, "field 'ivQuestion' and method 'onClick'");
        target.ivQuestion = finder.castView(view, R.id.ivQuestion, "field 'ivQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_out_weight, "field 'll_out_weight' and method 'onClick'");
        target.ll_out_weight = finder.castView(view, R.id.ll_out_weight, "field 'll_out_weight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAiScan, "field 'tvAiScan' and method 'onClick'");
        target.tvAiScan = finder.castView(view, R.id.tvAiScan, "field 'tvAiScan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lyHealthLife = finder.castView(finder.findRequiredView(source, R.id.lyHealthLife, "field 'lyHealthLife'"), R.id.lyHealthLife, "field 'lyHealthLife'");
        view = finder.findRequiredView(source, R.id.ll_configText, "field 'll_configText' and method 'onClick'");
        target.ll_configText = finder.castView(view, R.id.ll_configText, "field 'll_configText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_configText = finder.castView(finder.findRequiredView(source, R.id.tv_configText, "field 'tv_configText'"), R.id.tv_configText, "field 'tv_configText'");
        target.tv_configTextSup = finder.castView(finder.findRequiredView(source, R.id.tv_configTextSup, "field 'tv_configTextSup'"), R.id.tv_configTextSup, "field 'tv_configTextSup'");
        target.oRVFood = finder.castView(finder.findRequiredView(source, R.id.oRVFood, "field 'oRVFood'"), R.id.oRVFood, "field 'oRVFood'");
        target.oRVSport = finder.castView(finder.findRequiredView(source, R.id.oRVSport, "field 'oRVSport'"), R.id.oRVSport, "field 'oRVSport'");
        target.orvHealthNews = finder.castView(finder.findRequiredView(source, R.id.orvHealthNews, "field 'orvHealthNews'"), R.id.orvHealthNews, "field 'orvHealthNews'");
        view = finder.findRequiredView(source, R.id.iv_SlimActivity, "field 'iv_SlimActivity' and method 'onClick'");
        target.iv_SlimActivity = finder.castView(view, R.id.iv_SlimActivity, "field 'iv_SlimActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views get click handling but no field, so the target keeps no reference
        // to them and unbind has nothing to clear. The description therefore mentions only the
        // method. Nine views are wired this way, through the rlHealthNews block at the end.
        view = finder.findRequiredView(source, R.id.ivFoodPlanEnter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivLoseWeightEnter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlDietAdvice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlConsumptionAdvice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlSportAdvice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlWeightAdvice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivWeightEdit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search bar is treated like the other field-less targets: its clicks reach the same
        // onClick, and it must be present in the layout for bind to finish.
        view = finder.findRequiredView(source, R.id.lySearchBar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last registration. Adding a new clickable view means adding a block like
        // this one, and, if the view also has a field, nulling that field in unbind.
        view = finder.findRequiredView(source, R.id.rlHealthNews, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets to null every field that bind assigned, in the same order, so the target no longer
     * holds these views after its view hierarchy is released. It does not detach listeners and
     * does not touch the nine click-only views. Calling it without a prior bind just writes null
     * into fields that were never set.
     */
    @Override
    public void unbind(T target) {
        // Only the target's fields are reset here. No finder or source is needed, which is why
        // this method takes only the target.
        target.tvStepNum = null;
        target.iv_home_userIcon = null;
        target.rlCenter = null;
        target.tvWeightTitle = null;
        target.tvBodyGrade = null;
        target.tvBMIGrade = null;
        target.tvWeightUnit = null;
        target.tvFatState = null;
        target.tvBMIState = null;
        target.tvKValue = null;
        target.tvAimWeight = null;
        target.ll_body_data = null;
        target.tvMealAdvice = null;
        target.tvNotData = null;
        target.pbLoad = null;
        target.tvNotData01 = null;
        target.pbLoad01 = null;
        target.tvNotData02 = null;
        target.pbLoad02 = null;
        target.lineChartView = null;
        target.lyStepModule = null;
        target.hotColumnDiagramView = null;
        target.rlLoseMode = null;
        target.rlFoodPlan = null;
        target.rlManageKcal = null;
        target.nsv_home2 = null;
        target.ivQuestion = null;
        target.ll_out_weight = null;
        target.tvAiScan = null;
        target.lyHealthLife = null;
        target.ll_configText = null;
        target.tv_configText = null;
        target.tv_configTextSup = null;
        target.oRVFood = null;
        target.oRVSport = null;
        target.orvHealthNews = null;
        // After this call, fragment code that reads any of these fields gets null, so it must not
        // use them until bind runs again.
        target.iv_SlimActivity = null;
    }
}
