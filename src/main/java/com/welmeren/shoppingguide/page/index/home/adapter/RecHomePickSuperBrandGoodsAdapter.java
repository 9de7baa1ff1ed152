/*
 * Shows the goods of a super-brand module, each with a picture, title and price, from a list that
 * refreshData replaces as a whole. GoodsVH looks up its three views once when it is created, and
 * binding fills them for each item and loads the picture through PicLoadUtil. Taps go to the
 * registered OnItemClickListener with the adapter position, and getItem lets the listener turn
 * that position back into a goods bean.
 */
package com.welmeren.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.welmeren.shoppingguide.util.picload.PicLoadUtil;

import java.util.List;

/**
 * 优选品牌 商品列表
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecHomePickSuperBrandGoodsAdapter.GoodsVH> {

    private Activity activity;
    private List<HomePageModulesDataBean.NormGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void refreshData(List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Lets a click listener map a reported position to its goods; the position must be within the
     * current list.
     */
    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_super_brand_goods, parent, false);
        return new GoodsVH(itemView);
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, int position) {
        HomePageModulesDataBean.NormGoodsBean goods = goodsList.get(position);
        holder.tvTitle.setText(goods.getTitle());
        // A null price shows an empty string rather than the text "¥null"; any other price gets
        // the yuan sign in front, so "9.9" becomes "¥9.9".
        holder.tvPrice.setText(goods.getPrice() == null ? "" : "¥" + goods.getPrice());
        // The picture is loaded with the application context instead of the activity.
        PicLoadUtil.load(activity.getApplicationContext(), goods.getPic(), holder.imgPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read when the click happens, so it reflects later data
                // changes; a listener must be registered before any tap.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class GoodsVH extends RecyclerView.ViewHolder {

        ImageView imgPic;
        TextView tvTitle;
        TextView tvPrice;

        /**
         * The views are looked up once here, so binding only has to set their contents.
         */
        GoodsVH(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_super_brand_goods_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_super_brand_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_super_brand_goods_price);
        }
    }
}
