/*
 * A single list that shows the home modules first and the pick goods after them. Positions below
 * modules.size() map to a module and use a recommend-title or super-brand holder depending on the
 * module type. Later positions map to goods, offset by the module count, and reuse
 * GoodsListAdapter's holder and binder. setModules and setPickGoods each replace their list and
 * redraw everything, and the saving value from setPickGoods is passed to the title modules.
 */
package com.welmeren.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.goods.GoodsListAdapter;
import com.welmeren.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.welmeren.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePickGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选页：首页模块（推荐标题、优选品牌），然后精选商品
 */
public class RecHomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private List<HomePageModulesListBean> modules = new ArrayList<>();
    private List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * Total saving from the last setPickGoods call, 0 until that call; title modules receive it as
     * text.
     */
    private long saving;

    public RecHomePickAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setModules(List<HomePageModulesListBean> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    public void setPickGoods(HomePickGoods pickGoods) {
        saving = pickGoods.getSaving();
        goods = pickGoods.getList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 2 modules and 10 goods give 12 rows.
        return modules.size() + goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 2 is a goods row, 1 is a "super_brand" module, and 0 is any other module; a
        // null module type also gives 0, because equals is called on the literal.
        if (position >= modules.size()) {
            return 2;
        }
        return "super_brand".equals(modules.get(position).getModule_type()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Any view type other than 0 or 1 falls through to the shared goods holder.
        if (viewType == 0) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.item_home_modules_recommend_title, parent, false), activity);
        } else if (viewType == 1) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.item_home_modules_super_brand, parent, false), activity);
        }
        return GoodsListAdapter.createHolder(activity, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bindData(modules.get(position), "" + saving);
        } else if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bindData(modules.get(position));
        } else {
            // The goods index is the position minus the module count, so with 2 modules, position
            // 5 reads goods[3].
            NormGoodsBean bean = goods.get(position - modules.size());
            GoodsListAdapter.bind(activity, (GoodsListAdapter.GoodsViewHolder) holder,
                    bean.getId(), bean.getTitle(), bean.getPic(), bean.getPrice());
        }
    }
}
