/*
 * Presenter for the favorites screen. init wires the list adapter and one shared click listener,
 * and must run before loadData, which checks login and then requests the list with route
 * collect/list. Edit mode adds a checkbox to each row, and the chosen ids live in selected. After
 * every change, showSelection works out the select-all and select-invalid checkboxes again from
 * goods and selected. Deleting sends the selected ids with route collect/delete; that reply, like
 * a list reply, replaces goods and clears the selection.
 */
package com.welmeren.shoppingguide.page.favorite.presenter;

import com.welmeren.shoppingguide.model.response.ResponseData;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.favorite.CollectView;
import com.welmeren.shoppingguide.page.goods.GoodsListAdapter;
import com.welmeren.shoppingguide.page.personal.login.UserLoginActivity;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;
import com.welmeren.shoppingguide.util.common.AppUtils;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的收藏：登录检测、收藏列表、管理（全选、选失效、删除）
 */
public class CollectPresenterImpl implements CollectPresenter {

    private CollectView view;
    /**
     * Replaced wholesale by each successful reply; starts empty so the adapter shows no rows
     * before the first load.
     */
    private List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * Ids of the rows picked in edit mode. The set keeps each id once, and LinkedHashSet keeps
     * pick order, which is the order the ids are joined in for deletion.
     */
    private Set<String> selected = new LinkedHashSet<>();
    /**
     * Controls whether rows show their checkbox and get a click handler on the next bind.
     */
    private boolean editing;
    private CollectAdapter adapter = new CollectAdapter();

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getCollectDeleteLayout().setVisibility(View.GONE);
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsListView().setAdapter(adapter);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == view.getCollectManageLayout()) {
                    // The manage button toggles edit mode; selected is left as it is.
                    setEditing(!editing);
                } else if (v == view.getAllBaseLayout()) {
                    // Reads the select-all box before showSelection updates it: if the box is
                    // checked, every item is deselected, otherwise every item is selected. With
                    // three goods and one picked, the box is unchecked, so all three become
                    // picked.
                    selected.clear();
                    if (!view.getCheckboxCollectAll().isChecked()) {
                        for (NormGoodsBean bean : goods) {
                            selected.add(bean.getId());
                        }
                    }
                    showSelection();
                } else if (v == view.getInvalidBaseLayout()) {
                    // Touches only items whose invalid flag is 1. They are all added when the box
                    // was unchecked and all removed when it was checked; picks among valid items
                    // stay.
                    boolean check = !view.getInvalidCheckbox().isChecked();
                    for (NormGoodsBean bean : goods) {
                        if (bean.getInvalid() == 1 && check) {
                            selected.add(bean.getId());
                        } else if (bean.getInvalid() == 1) {
                            selected.remove(bean.getId());
                        }
                    }
                    showSelection();
                } else if (v == view.getCollectDeleteLayout()) {
                    // Sends the ids joined by commas: picking 12 and then 7 gives "12,7".
                    request("collect/delete", TextUtils.join(",", selected));
                } else {
                    // The only remaining registered view is the login button inside the
                    // not-logged-in layout.
                    view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
                }
            }
        };
        for (View v : new View[]{view.getCollectManageLayout(), view.getAllBaseLayout(), view.getInvalidBaseLayout(),
                view.getCollectDeleteLayout(), view.getNotLoginLayout().findViewById(R.id.btn_to_login)}) {
            v.setOnClickListener(click);
        }
    }

    /**
     * 70002 首次加载（显示加载中），70001 可见时和下拉刷新
     */
    @Override
    public void loadData(int loadType) {
        boolean login = AppUtils.isLogin(view.getHostActivity());
        // When logged out, this shows the login prompt and hides the manage button; the error
        // layout is hidden either way before any new request.
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (!login) {
            // Stops a pull-to-refresh spinner that started this call, since no request follows to
            // stop it.
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Any load type other than 70002 requests without showing the loading layout.
        if (loadType == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        request("collect/list", "");
    }

    /**
     * 请求收藏列表（删除时带 ids），服务器返回删除后的列表
     */
    private void request(String route, String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode(route));
        params.put("uid", RequestParams.encode(UserPrefs.getUserId()));
        params.put("ids", RequestParams.encode(ids));
        ApiClient.getService("https://mapi.shop.example/")
                .getGoodsList(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<NormGoodsBean>> response) {
                        // 页面已被替换（视图已解绑）时丢弃它的回复
                        if (view.getErrorReloadLayout() == null) {
                            return;
                        }
                        if (response.getStatus() == 0) {
                            showGoods(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("CollectPresenterImpl--HTTP_ERROR-->" + throwable);
                        if (view.getErrorReloadLayout() != null) {
                            showError();
                        }
                    }
                });
    }

    private void showGoods(List<NormGoodsBean> list) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // Clearing selected here keeps it limited to ids of the current list, which showSelection
        // relies on when comparing sizes.
        goods = list;
        selected.clear();
        int invalid = 0;
        for (NormGoodsBean bean : list) {
            // Sums the invalid flags, so flags 0, 1 and 1 give an invalid count of 2.
            invalid += bean.getInvalid();
        }
        view.getAllNumText().setText(String.valueOf(list.size()));
        view.getInvalidNumText().setText(String.valueOf(invalid));
        showSelection();
    }

    /**
     * Also the path for a non-zero status. The retry button reloads with 70002, so the loading
     * layout shows again.
     */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        int visibility = editing ? View.VISIBLE : View.GONE;
        view.getCollectManageText().setText(editing ? "完成" : "管理");
        view.getAllBaseLayout().setVisibility(visibility);
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        // Rebinding every row shows or hides its checkbox to match the new mode.
        adapter.notifyDataSetChanged();
    }

    /**
     * 全选：全部已选；选失效：失效的全部已选
     */
    private void showSelection() {
        // allInvalid starts true and is ANDed for each invalid item, while anyInvalid keeps the
        // box unchecked when there are none. With A and C invalid and only A picked, the box stays
        // unchecked; picking C as well checks it.
        boolean allInvalid = true;
        boolean anyInvalid = false;
        for (NormGoodsBean bean : goods) {
            if (bean.getInvalid() == 1) {
                anyInvalid = true;
                allInvalid &= selected.contains(bean.getId());
            }
        }
        // Checked only when the list is non-empty and every id is picked, for example 3 picked of
        // 3 goods.
        view.getCheckboxCollectAll().setChecked(!goods.isEmpty() && selected.size() == goods.size());
        view.getInvalidCheckbox().setChecked(anyInvalid && allInvalid);
        adapter.notifyDataSetChanged();
    }

    /**
     * 共用的商品行，编辑时行首多一个勾选框，点击勾选
     */
    private class CollectAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

        @Override
        public GoodsListAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The checkbox is inserted as child 0 of the shared row view, so the row root must be
            // a ViewGroup.
            GoodsListAdapter.GoodsViewHolder holder = GoodsListAdapter.createHolder(view.getHostActivity(), parent);
            CheckBox checkBox = new CheckBox(view.getHostActivity());
            // Not clickable, so taps fall through to the row listener, which does the toggling.
            checkBox.setClickable(false);
            ((ViewGroup) holder.itemView).addView(checkBox, 0);
            return holder;
        }

        @Override
        public void onBindViewHolder(GoodsListAdapter.GoodsViewHolder holder, int position) {
            final NormGoodsBean bean = goods.get(position);
            GoodsListAdapter.bind(view.getHostActivity(), holder, bean.getId(), bean.getTitle(), bean.getPic(), bean.getPrice());
            // Runs after bind, so the invalid label replaces the price text that bind wrote.
            if (bean.getInvalid() == 1) {
                ((TextView) holder.itemView.findViewById(R.id.tv_goods_list_price)).setText("已失效");
            }
            CheckBox checkBox = (CheckBox) ((ViewGroup) holder.itemView).getChildAt(0);
            checkBox.setVisibility(editing ? View.VISIBLE : View.GONE);
            checkBox.setChecked(selected.contains(bean.getId()));
            if (editing) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove returns false when the id was absent, and the id is then added,
                        // so one tap toggles it in a single step.
                        if (!selected.remove(bean.getId())) {
                            selected.add(bean.getId());
                        }
                        showSelection();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    }
}
