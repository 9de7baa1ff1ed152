/*
 * Horizontal category titles that switch a ViewPager when tapped. Each item is a centred TextView
 * built in code, and a title's position is also the pager page index, so titles and pages must
 * match one to one in the same order.
 */
package com.welmeren.shoppingguide.page.index.nine.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 九块九顶部横向导航：分类名，点击切换到该分类的商品页
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> titles;
    private final ViewPager viewPager;

    public NineNavigationAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        // The padding values are raw pixels, not dp, so the item size changes with screen density.
        textView.setPadding(30, 20, 30, 20);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(titles.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read when the click happens and is used directly as the
                // pager index, so it must be a valid page.
                viewPager.setCurrentItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
