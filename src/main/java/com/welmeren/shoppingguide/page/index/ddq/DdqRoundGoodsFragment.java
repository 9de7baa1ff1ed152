package com.welmeren.shoppingguide.page.index.ddq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.util.intent.IntentUtil;
import com.welmeren.shoppingguide.util.picload.PicLoadUtil;

import java.util.List;

/**
 * 咚咚抢 一个场次的商品列表
 */
public class DdqRoundGoodsFragment extends BaseChildFragment {

    private List<DdqNewListBean.ListBean> goodsList;

    public static DdqRoundGoodsFragment newInstance(List<DdqNewListBean.ListBean> goodsList) {
        Bundle args = new Bundle();
        args.putString("goods", new Gson().toJson(goodsList));
        DdqRoundGoodsFragment fragment = new DdqRoundGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new RecyclerView(inflater.getContext());
    }

    @Override
    protected void initViews() {
        goodsList = new Gson().fromJson(getArguments().getString("goods"),
                new TypeToken<List<DdqNewListBean.ListBean>>() {
                }.getType());
        RecyclerView recyclerView = (RecyclerView) rootView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_goods, parent, false);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final DdqNewListBean.ListBean goods = goodsList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_goods_title)).setText(goods.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_goods_price)).setText("¥" + goods.getPrice());
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_goods_sell_num)).setText("已抢" + goods.getSell_num() + "件");
                PicLoadUtil.load(getContext(), goods.getImage(), (ImageView) holder.itemView.findViewById(R.id.img_ddq_goods_pic));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                        intentBean.setId(goods.getId());
                        intentBean.setFromType(20011);
                        IntentUtil.openGoodsDetail(getActivity(), intentBean);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return goodsList.size();
            }
        });
    }
}
