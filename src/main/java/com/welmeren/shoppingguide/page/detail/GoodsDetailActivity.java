/*
 * Screen that shows one goods item whose id comes from a serialized IntentGoodsDetailBean in the
 * launch intent. initViews reads that extra and fires goods/detail; tapping the collect text fires
 * goods/collect. Both requests are built by buildParams and go through request. On status 0,
 * request redraws the name, prices, coupon, image and collect label from the reply. On any other
 * status or an error, it shows the same failure toast.
 */
package com.welmeren.shoppingguide.page.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.model.response.ResponseGoodsDetail;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.footprint.bean.FootGoodsServer;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.welmeren.shoppingguide.ui.widget.toast.ToastUtil;
import com.welmeren.shoppingguide.util.common.DeviceInfo;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.welmeren.shoppingguide.util.picload.PicLoadUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 文件描述：商品详情（按 id 从服务器取商品，记录足迹，收藏开关）
 */
public class GoodsDetailActivity extends BaseIndexActivity {

    private ImageView imgGoodsPic;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsCoupon;
    private TextView tvGoodsCollect;
    private IntentGoodsDetailBean goodsDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        imgGoodsPic = (ImageView) findViewById(R.id.img_goods_detail_pic);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_detail_name);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_detail_price);
        tvGoodsCoupon = (TextView) findViewById(R.id.tv_goods_detail_coupon);
        tvGoodsCollect = (TextView) findViewById(R.id.tv_goods_detail_collect);
        // Must be assigned before the request below, because buildParams reads its id for every
        // call.
        goodsDetailBean = (IntentGoodsDetailBean) launchIntent.getSerializableExtra("intent_goods_detail_bean");
        request(ApiClient.getService("https://mapi.shop.example/").getGoodsDetail(buildParams("goods/detail")));
    }

    @Override
    protected void setupListeners() {
        // onClick ignores which view was tapped, so any view given this listener sends the collect
        // request.
        tvGoodsCollect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The label is not flipped locally; it changes only when showGoods draws the reply's
        // is_collect.
        request(ApiClient.getService("https://mapi.shop.example/").collectGoods(buildParams("goods/collect")));
    }

    /**
     * Each value passes through RequestParams.encode before RequestParams.buildParams turns the
     * map into the string fields sent with the form. The imei comes from DeviceInfo, initialised
     * with this activity, and uid comes from UserPrefs.
     */
    private Map<String, String> buildParams(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode(route));
        params.put("id", RequestParams.encode(goodsDetailBean.getId()));
        params.put("imei", RequestParams.encode(DeviceInfo.getInstance().init(this).getImei()));
        params.put("uid", RequestParams.encode(UserPrefs.getUserId()));
        return RequestParams.buildParams(params, this);
    }

    private void request(Observable<ResponseGoodsDetail> call) {
        // Runs the call on the io scheduler and delivers the reply on the main thread, so
        // showGoods and the toasts may touch views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsDetail>() {
                    @Override
                    public void call(ResponseGoodsDetail response) {
                        if (response.getStatus() == 0) {
                            showGoods(response.getData(), response.getIs_collect());
                        } else {
                            ToastUtil.show("商品信息获取失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("GoodsDetailActivity--HTTP_ERROR-->" + throwable.getMessage());
                        ToastUtil.show("商品信息获取失败");
                    }
                });
    }

    private void showGoods(FootGoodsServer goods, int isCollect) {
        tvGoodsName.setText(goods.getTitle());
        // For example, prices 19.9 and 39.9 render as "券后价 ¥19.9  原价 ¥39.9", with two spaces
        // between the parts.
        tvGoodsPrice.setText("券后价 ¥" + goods.getPrice() + "  原价 ¥" + goods.getOriginal_price());
        tvGoodsCoupon.setText("优惠券 " + goods.getCoupon_value() + "元");
        // Only is_collect equal to 1 shows the collected label; any other value shows the plain
        // one.
        tvGoodsCollect.setText(isCollect == 1 ? "已收藏" : "收藏");
        PicLoadUtil.load(this, goods.getImage(), imgGoodsPic);
    }
}
