/*
 * Fills a home-page recommendation title row: a title bar whose visibility, text, height and
 * vertical margins come from the module info, and a numeric total shown both as a formatted figure
 * and as a counting animation. bindData stores the list bean, reads its module info, stores the
 * total text, and then refreshes the title before the total. When the total cannot be parsed as a
 * number, setTotalMoney falls back to showing the raw text.
 */
package com.welmeren.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.welmeren.shoppingguide.util.NumAnimUtil;
import com.welmeren.shoppingguide.util.common.DensityUtil;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.welmeren.shoppingguide.util.format.NumberFormatUtil;

import com.welmeren.shoppingguide.page.index.category.util.EmptyChecker;

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(com.dataoke.shoppingguide.app401762.R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;

    /**
     * Kept only so bindData can read the module info from it.
     */
    private HomePageModulesListBean moduleListBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Default total text, replaced on every bindData call, including by null.
     */
    private String totalText = "2048";

    private Activity activity;
    private Context appContext;

    public HomeModuleRecommendTitleNewVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
    }


    /**
     * The hold view gets the raw text first, so it still shows something if parsing fails. For
     * "1234.5", the hold view then gets NumberFormatUtil's format of 1234.5, and the total view is
     * animated toward 1234.5, with 350L passed as the duration. For "abc", parseFloat throws
     * NumberFormatException: the hold view keeps "abc" and the total view is set to "abc". A null
     * totalText throws NullPointerException and reaches the same catch. Because the catch takes
     * any Throwable, a failure inside formatNumber or animateNumber also ends in the raw-text
     * fallback.
     */
    private void setTotalMoney() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        try {
            float digTotal = Float.parseFloat(totalText);
            String formattedTotal = NumberFormatUtil.formatNumber(digTotal);
            tv_modules_home_recommend_title_total_hold.setText(formattedTotal);
            NumAnimUtil.animateNumber(tv_modules_home_recommend_title_total, digTotal, 350L);
        } catch (Throwable e) {
            tv_modules_home_recommend_title_total.setText(totalText);
        }

    }

    /**
     * Does nothing when moduleInfo is null, leaving the row as the previous bind left it. A
     * title_visible of exactly 1 shows the bar; any other value hides it with GONE, so it takes no
     * space.
     */
    private void refreshTitleView() {
        if (moduleInfo != null) {
            if (moduleInfo.getTitle_visible() == 1) {
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                String title = moduleInfo.getTitle();
                if (!EmptyChecker.isEmpty(title)) {
                    tv_home_modules_recommend_title.setText(title);
                } else {
                    // An empty title still clears the text, so a recycled holder does not keep the
                    // previous module's title.
                    tv_home_modules_recommend_title.setText("");
                }
                // The cast requires the bar's parent to be a LinearLayout; any other parent type
                // throws ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                int baseHeight = DensityUtil.dpToPx(50.0);
                layoutParams.height = baseHeight;
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

                // The top and bottom margins from module info go through the same
                // DensityUtil.dpToPx conversion as the fixed 50 height. setLayoutParams is called
                // so the changed params are applied.
                int top = DensityUtil.dpToPx(moduleInfo.getMargin_top());
                int bottom = DensityUtil.dpToPx(moduleInfo.getMargin_bottom());
                layoutParams.setMargins(0, top, 0, bottom);
                linear_home_modules_recommend_title_base.setLayoutParams(layoutParams);
            } else {
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only wraps setTotalMoney, so bindData reads as a title step followed by a total step.
     */
    private void refreshTotal() {
        setTotalMoney();
    }

    /**
     * moduleListBean must not be null, because getModule_info is called on it directly. The title
     * is refreshed before the total.
     */
    public void bindData(HomePageModulesListBean moduleListBean, String totalText) {
        this.moduleListBean = moduleListBean;
        moduleInfo = this.moduleListBean.getModule_info();
        this.totalText = totalText;

        refreshTitleView();
        refreshTotal();
    }

    @Override
    public void onClick(View v) {

    }
}
