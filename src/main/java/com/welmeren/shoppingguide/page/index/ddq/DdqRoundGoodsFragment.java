/*
 * Shows one Ddq round's goods as a plain vertical list. newInstance turns the goods into JSON
 * under the "goods" argument, and initViews parses that JSON back into goodsList before it
 * attaches an inline adapter. Because the list travels through the argument bundle, it is rebuilt
 * whenever the fragment's views are set up again. Row creation and binding go to
 * GoodsListAdapter's static helpers, which the pick list also uses.
 */
package com.welmeren.shoppingguide.page.index.ddq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmeren.shoppingguide.page.goods.GoodsListAdapter;
import com.welmeren.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.List;

/**
 * 咚咚抢 一个场次的商品列表
 */
public class DdqRoundGoodsFragment extends BaseChildFragment {

    /**
     * Filled only in initViews from the JSON argument; every bind and the item count read it.
     */
    private List<DdqNewListBean.ListBean> goodsList;

    public static DdqRoundGoodsFragment newInstance(List<DdqNewListBean.ListBean> goodsList) {
        Bundle args = new Bundle();
        // Gson writes out the runtime list here; the TypeToken in initViews restores the element
        // type when the list is read back.
        args.putString("goods", new Gson().toJson(goodsList));
        DdqRoundGoodsFragment fragment = new DdqRoundGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is a RecyclerView built in code with no layout file, which is why initViews can
        // cast rootView straight to RecyclerView.
        rootView = new RecyclerView(inflater.getContext());
    }

    @Override
    protected void initViews() {
        // Precondition: the arguments must hold the "goods" string written by newInstance, so this
        // fragment has to be created through newInstance.
        goodsList = new Gson().fromJson(getArguments().getString("goods"),
                new TypeToken<List<DdqNewListBean.ListBean>>() {
                }.getType());
        RecyclerView recyclerView = (RecyclerView) rootView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder>() {
            @Override
            public GoodsListAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return GoodsListAdapter.createHolder(getActivity(), parent);
            }

            @Override
            public void onBindViewHolder(GoodsListAdapter.GoodsViewHolder holder, int position) {
                DdqNewListBean.ListBean goods = goodsList.get(position);
                // Only the id, title, image and price of each round item reach the shared binder.
                GoodsListAdapter.bind(getActivity(), holder, goods.getId(), goods.getTitle(), goods.getImage(), goods.getPrice());
            }

            @Override
            public int getItemCount() {
                return goodsList.size();
            }
        });
    }
}
