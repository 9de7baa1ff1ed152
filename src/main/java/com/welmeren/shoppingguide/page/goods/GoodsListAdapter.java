/*
 * onCreateViewHolder and onBindViewHolder delegate to the static createHolder and bind, so any
 * list that has an Activity can reuse the same row inflation and binding by passing an id, title,
 * pic and price directly. setGoods replaces the backing list and addGoods appends to it, and each
 * is followed by a full refresh.
 */
package com.welmeren.shoppingguide.page.goods;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.util.intent.IntentUtil;
import com.welmeren.shoppingguide.util.picload.PicLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：图片、标题、价格，点击进入商品详情
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    private final Activity activity;
    /**
     * Starts as an empty list, so the count is 0 before setGoods. After setGoods the adapter holds
     * the caller's list itself, which must not be null and must accept additions if addGoods is
     * used.
     */
    private List<NormGoodsBean> goods = new ArrayList<NormGoodsBean>();

    public GoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGoods(List<NormGoodsBean> goods) {
        this.goods = goods;
        // notifyDataSetChanged rebinds every visible row rather than animating individual changes.
        notifyDataSetChanged();
    }

    public void addGoods(List<NormGoodsBean> more) {
        goods.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(activity, parent);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        NormGoodsBean bean = goods.get(position);
        bind(activity, holder, bean.getId(), bean.getTitle(), bean.getPic(), bean.getPrice());
    }

    public static GoodsViewHolder createHolder(Activity activity, ViewGroup parent) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        return new GoodsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_list, parent, false));
    }

    public static void bind(final Activity activity, GoodsViewHolder holder, final String id, String title, String pic, String price) {
        PicLoadUtil.load(activity, pic, holder.imgPic);
        holder.tvTitle.setText(title);
        // The price text gets a fixed prefix character, so a price of "9.9" shows as that
        // character followed by 9.9.
        holder.tvPrice.setText("\u00a5" + price);
        // The listener is set again on every bind, so a recycled holder opens the id it currently
        // shows; for example, a holder rebound from item A to item B opens B.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(id);
                // Every detail page opened from these rows carries fromType 20011 together with
                // the row's id.
                intentBean.setFromType(20011);
                IntentUtil.openGoodsDetail(activity, intentBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPic;
        TextView tvTitle;
        TextView tvPrice;

        /**
         * Looks up the three child views once per holder, so that binding does no view lookups.
         */
        GoodsViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_goods_list_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_list_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_list_price);
        }
    }
}
