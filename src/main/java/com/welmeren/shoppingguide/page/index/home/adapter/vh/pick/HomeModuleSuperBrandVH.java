/*
 * Renders a home-page brand module: a container with margins taken from the module info, a
 * background from an image URL or a color, a rounded store logo, a styled title and subtitle, and
 * a horizontal list of goods. bindData reads the module info and module data from the list bean
 * and calls refreshSuperBrandInfo. That method does nothing without module info and uses only the
 * first data entry for the title, subtitle and goods. Text colors and gradients are applied after
 * layout, once each view's width is known. The goods adapter is created on the first bind that has
 * goods and is reused afterwards.
 */
package com.welmeren.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.welmeren.shoppingguide.util.common.DensityUtil;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.welmeren.shoppingguide.util.intent.IntentUtil;
import com.welmeren.shoppingguide.util.picload.PicLoadUtil;
import com.welmeren.shoppingguide.util.picload.glide.RoundedCornersTransform;
import com.welmeren.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 优选品牌
 */
public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(com.dataoke.shoppingguide.app401762.R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.tv_super_brand_title)
    TextView tv_super_brand_title;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;

    @Bind(com.dataoke.shoppingguide.app401762.R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;

    @Bind(com.dataoke.shoppingguide.app401762.R.id
            .recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;

    /**
     * Replaced by a new horizontal manager on every setGoodsData call that has goods.
     */
    private LinearLayoutManager layoutManager;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Module data list from the latest bind; only index 0 is ever read.
     */
    private List<HomePageModulesDataBean> moduleData;

    private Activity activity;
    private Context appContext;

    /**
     * Created once per holder, so setGoodsData can remove and re-add this same instance on each
     * rebind. 5 is passed as the spacing argument.
     */
    private SpaceItemDecoration spaceDecoration;
    /**
     * Null until the first bind that has goods; later binds only call refreshData on it.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;

    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The application context serves Glide, image loading and resources. The activity serves
        // the layout manager, the adapter and the goods detail launch.
        appContext = activity.getApplicationContext();
        this.activity = activity;
        spaceDecoration = new SpaceItemDecoration(appContext, SpaceItemDecoration.HORIZONTAL, 5);
    }

    /**
     * Does nothing when the data has no title bean, so the view keeps any earlier text and
     * styling. The text is set at once, but the text color waits for layout because a gradient
     * must span the measured width.
     */
    private void applyTitle(HomePageModulesDataBean moduleData, final TextView tvTitle) {
        HomePageModulesDataBean.TitleBean bean = moduleData.getTitle();
        if (bean != null) {
            tvTitle.setText(bean.getText());
            // The listener removes itself on its first call, so the color logic runs once per
            // registration and does not repeat on later layout passes.
            tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = tvTitle.getWidth();
                    LogUtil.debug("HomeModuleCabinet4VH---tvTitle-width-->" + width);
                    // With a measured width of 300 px, the shader runs horizontally from x=0 to
                    // x=300, and REPEAT tiles it past that. A start color with no end color gives
                    // a plain text color instead. An empty start color applies nothing.
                    String startColor = bean.getColor_start();
                    if (!TextUtils.isEmpty(startColor)) {
                        try {
                            int startColorInt = Color.parseColor(startColor);
                            String endColor = bean.getColor_end();
                            if (!TextUtils.isEmpty(endColor)) {
                                int endColorInt = Color.parseColor(endColor);
                                LinearGradient linearGradient = new LinearGradient(
                                        0, 0, width, 0,
                                        startColorInt, endColorInt, Shader.TileMode.REPEAT);//创建LinearGradient对象
                                tvTitle.getPaint().setShader(linearGradient);
                            } else {
                                tvTitle.setTextColor(startColorInt);
                            }
                        } catch (Throwable e) {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse. The error is only logged, so if either color is bad,
                            // no text color from this bean is applied.
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    }
                }
            });
            // Background rules: two colors give a left-to-right GradientDrawable, and a start
            // color alone gives a solid color. An empty start color leaves the current background
            // untouched.
            String bgColorStart = bean.getBg_start();
            if (!TextUtils.isEmpty(bgColorStart)) {
                try {
                    int colorStartInt = Color.parseColor(bgColorStart);
                    String bgColorEnd = bean.getBg_end();
                    if (!TextUtils.isEmpty(bgColorEnd)) {
                        int colorEndInt = Color.parseColor(bgColorEnd);
                        GradientDrawable bgDrawable = new GradientDrawable(      //创建drawable
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{colorStartInt, colorEndInt});
                        tvTitle.setBackgroundDrawable(bgDrawable);
                    } else {
                        tvTitle.setBackgroundColor(colorStartInt);
                    }
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                }
            }
        }
    }

    /**
     * A null or empty list empties an existing adapter and does nothing if no adapter exists yet.
     * A list with goods installs a fresh horizontal LinearLayoutManager on every call.
     */
    private void setGoodsData(List<HomePageModulesDataBean.NormGoodsBean> goodsBeanList) {
        if (goodsBeanList != null && goodsBeanList.size() > 0) {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing before adding keeps this decoration from being attached twice when the
            // holder is rebound, which would double the gap between items.
            recycler_super_bran_goods.removeItemDecoration(spaceDecoration);
            recycler_super_bran_goods.addItemDecoration(spaceDecoration);


            // The existing adapter takes the new list through refreshData, so setAdapter and the
            // click listener are set only once per holder.
            if (null != this.goodsAdapter) {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                this.goodsAdapter.refreshData(goodsBeanList);
            } else {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                this.goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsBeanList);
                this.goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The item is read from the adapter at click time, so a click after
                        // refreshData sees the current list rather than the list captured at
                        // creation.
                        HomePageModulesDataBean.NormGoodsBean goodsBean = goodsAdapter.getItem(position);
                        // The detail page opens only when getOverdue returns a non-zero value; for
                        // zero the click is ignored.
                        int stockStatus = goodsBean.getOverdue();
                        if (stockStatus != 0) {
                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                            intentGoodsDetailBean.setId(goodsBean.getId());
                            // 20011 is passed as the from-type of the detail request.
                            intentGoodsDetailBean.setFromType(20011);
                            IntentUtil.openGoodsDetail(activity, intentGoodsDetailBean);
                        }
                    }
                });
                recycler_super_bran_goods.setAdapter(this.goodsAdapter);
            }
        } else if (null != this.goodsAdapter) {
            // Passing an empty list clears the goods shown from a previous bind.
            this.goodsAdapter.refreshData(new ArrayList<HomePageModulesDataBean.NormGoodsBean>());
        }
    }

    /**
     * Hides the subtitle when show_count_down is 1, when the subtitle bean is null, or when its
     * text is empty. Otherwise it shows the subtitle, sets the text, and applies the same deferred
     * color rules as applyTitle.
     */
    private void applySubtitle(HomePageModulesDataBean moduleData, final TextView tvSubTitle) {
        HomePageModulesDataBean.SubtitleBean bean = moduleData.getSubtitle();
        // A value of 1 hides the subtitle whatever the bean holds; any other value lets the bean
        // decide.
        int showCountDown = moduleData.getShow_count_down();
        if (showCountDown != 1) {
            if (bean != null) {
                String subTitle = bean.getText();
                if (TextUtils.isEmpty(subTitle)) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(subTitle);
                    // Deferred for the same reason as the title: the gradient's end x is the
                    // subtitle's measured width, which is only known after layout.
                    tvSubTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tvSubTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int width = tvSubTitle.getWidth();
                            LogUtil.debug("HomeModuleCabinet4VH---tvSubTitle-width-->" + width);
                            String startColor = bean.getColor_start();
                            if (!TextUtils.isEmpty(startColor)) {
                                try {
                                    int startColorInt = Color.parseColor(startColor);
                                    String endColor = bean.getColor_end();
                                    if (!TextUtils.isEmpty(endColor)) {
                                        int endColorInt = Color.parseColor(endColor);
                                        LinearGradient linearGradient = new LinearGradient(
                                                0, 0, width, 0,
                                                startColorInt, endColorInt, Shader.TileMode.REPEAT);//创建LinearGradient对象
                                        tvSubTitle.getPaint().setShader(linearGradient);
                                    } else {
                                        tvSubTitle.setTextColor(startColorInt);
                                    }
                                } catch (Throwable e) {
                                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                                }
                            }
                        }
                    });
                    // Two background colors give a left-to-right gradient, and one color gives a
                    // solid fill. A parse failure is logged and leaves the background unchanged.
                    String bgColorStart = bean.getBg_start();
                    if (!TextUtils.isEmpty(bgColorStart)) {
                        try {
                            int colorStartInt = Color.parseColor(bgColorStart);
                            String bgColorEnd = bean.getBg_end();
                            if (!TextUtils.isEmpty(bgColorEnd)) {
                                int colorEndInt = Color.parseColor(bgColorEnd);
                                GradientDrawable bgDrawable = new GradientDrawable(      //创建drawable
                                        GradientDrawable.Orientation.LEFT_RIGHT,
                                        new int[]{colorStartInt, colorEndInt});
                                tvSubTitle.setBackgroundDrawable(bgDrawable);
                            } else {
                                tvSubTitle.setBackgroundColor(colorStartInt);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    } else {
                        // An empty start color resets the background to transparent, so a recycled
                        // holder does not show the previous module's subtitle background.
                        tvSubTitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing when moduleInfo is null. Otherwise it applies the layout, background and logo,
     * and then styles the first data entry.
     */
    private void refreshSuperBrandInfo() {
        if (moduleInfo != null) {
            // The cast requires the container's parent to be a FrameLayout. The height wraps its
            // content, and the width fills the parent.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            // The top and bottom margins from module info are converted by DensityUtil.dpToPx; the
            // side margins are always 0.
            int top = DensityUtil.dpToPx(moduleInfo.getMargin_top());
            int bottom = DensityUtil.dpToPx(moduleInfo.getMargin_bottom());
            layoutParams.setMargins(0, top, 0, bottom);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + top);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + bottom);
            linear_home_modules_super_brand_base.setLayoutParams(layoutParams);

            String bgImageStr = moduleInfo.getBg_image();
            String bgColorStr = moduleInfo.getBg_color();
            // A non-empty image URL takes precedence, and bg_color is then ignored entirely.
            if (!TextUtils.isEmpty(bgImageStr)) {
                Glide.with(appContext)
                        .load(bgImageStr)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                Drawable currentDrawable = resource.getCurrent();
                                this.view.setBackgroundDrawable(currentDrawable);
                            }
                        });
            } else {
                // An empty color string falls back to the white color resource, and so does a
                // string that Color.parseColor rejects.
                if (TextUtils.isEmpty(bgColorStr)) {
                    linear_super_brand_bac.setBackgroundColor(appContext.getResources()
                            .getColor(R.color.color_white));
                } else {
                    try {
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(bgColorStr));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(appContext.getResources()
                                .getColor(R.color.color_white));
                    }
                }
            }
            // The logo is loaded with all corners rounded by a 4 dp radius converted to pixels. 0
            // is passed as the default resource id.
            String superBrandStoreIcon = moduleInfo.getLogo();
            int cornerPx = DensityUtil.dpToPx(4.0);
            int defIconResId = 0;
            RoundedCornersTransform.CornerType type = RoundedCornersTransform.CornerType.ALL;
            PicLoadUtil.loadRoundCornerImage(appContext,
                    cornerPx, defIconResId, type,
                    superBrandStoreIcon,
                    img_super_brand_store_icon);
            // Only the first entry drives the title, subtitle and goods. A null or empty list, or
            // a null first entry, leaves those views as the previous bind left them.
            if (moduleData != null && moduleData.size() > 0) {
                HomePageModulesDataBean moduleDataBean = moduleData.get(0);
                if (moduleDataBean != null) {
                    applyTitle(moduleDataBean, tv_super_brand_title);
                    applySubtitle(moduleDataBean, tv_super_brand_subtitle);
                    setGoodsData(moduleDataBean.getGoods_list());
                }
            }
        }
    }

    /**
     * moduleListBean must not be null, because its getters are called directly. Module info and
     * data are read again on every bind, before the refresh runs.
     */
    public void bindData(HomePageModulesListBean moduleListBean) {
        this.listBean = moduleListBean;
        moduleInfo = this.listBean.getModule_info();
        moduleData = this.listBean.getModule_data();
        refreshSuperBrandInfo();
    }

    @Override
    public void onClick(View v) {

    }
}
