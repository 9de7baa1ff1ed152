/*
 * Draws a horizontal strip of index tabs from a list of IndexItem. Each row inflates
 * item_custom_tab_index and binds three parts in turn: a normal and a selected icon stacked in the
 * same place, with visibility toggled by the item's selected flag; a title whose color follows
 * that flag; and an optional notification badge. Each image and color can come from a remote URL
 * or color string, or, when useResource is set or the string is empty, from resource IDs and
 * default color resources. Taps are passed to the registered OnItemClickListener with the row's
 * current layout position.
 */
package com.welmeren.shoppingguide.page.index.aindex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.index.aindex.model.IndexItem;
import com.welmeren.shoppingguide.page.index.category.util.EmptyChecker;
import com.welmeren.shoppingguide.util.common.DensityUtil;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.List;

public class RecIndexIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;

    private List<IndexItem> items;

    private OnItemClickListener clickListener;

    private boolean selectable;

    public RecIndexIndicatorAdapter(Activity activity, List<IndexItem> items) {
        this.activity = activity;
        // Picasso loads and color-resource lookups in the holder go through the application
        // context, not the activity.
        this.context = activity.getApplicationContext();
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is not attached here (false); the RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_tab_index, parent, false);
        return new IndicatorVH(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IndicatorVH) {
            IndexItem item = items.get(position);
            ((IndicatorVH) holder).bind(item);
            // The listener is set again on every bind. At click time it reads getLayoutPosition
            // instead of the captured position, so the index matches where the row sits now.
            // setOnItemClickListener must be called before any tab is tapped, because
            // clickListener is used without a check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    clickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the pager adapter, this count expects a non-null list.
        return items.size();
    }

    class IndicatorVH extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_tab)
        TextView tvTabTitle;

        @Bind(R.id.index_tab_base)
        LinearLayout indexTabBase;

        @Bind(R.id.img_tab)
        ImageView imgTabIcon;
        @Bind(R.id.img_tab_selected)
        ImageView imgTabIconSelected;

        @Bind(R.id.linear_notification_bg)
        LinearLayout linear_notification_bg;
        @Bind(R.id.tv_notification)
        TextView tv_notification;

        IndicatorVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindImage(IndexItem item) {

            // The params are cast to RelativeLayout.LayoutParams, so img_tab must sit in a
            // RelativeLayout. The same params object, set to 29dp square, is applied to both
            // icons, so they always share one size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgTabIcon.getLayoutParams();
            layoutParams.width = layoutParams.height = DensityUtil.dpToPx(29.0);
            imgTabIcon.setLayoutParams(layoutParams);
            imgTabIconSelected.setLayoutParams(layoutParams);

            // 使用本地资源
            boolean useResource = item.isUseResource();
            // 是否选中
            boolean selected = item.isSelected();

            String imgUrlNor = item.getImgUrlNor();
            String imgUrlSelected = item.getImgUrlSel();

            LogUtil.debug("RecIndexIndicatorAdapter-imgUrlNor-->" + imgUrlNor);
            LogUtil.debug("RecIndexIndicatorAdapter-imgUrlSelected-->" + imgUrlSelected);

            // A remote URL wins only when useResource is false and the URL is non-empty. For
            // example, with useResource false and an empty selected URL, the selected icon falls
            // back to setImageResource(selResId).
            if (!useResource && !TextUtils.isEmpty(imgUrlSelected)) {
                Picasso.with(context).load(imgUrlSelected).into(imgTabIconSelected);
            } else {
                imgTabIconSelected.setImageResource(item.getSelResId());
            }

            if (!useResource && !TextUtils.isEmpty(imgUrlNor)) {
                Picasso.with(context).load(imgUrlNor).into(imgTabIcon);
            } else {
                imgTabIcon.setImageResource(item.getNorResId());
            }

            // INVISIBLE rather than GONE keeps both icons in the layout, so switching selection
            // swaps the picture without moving anything in the tab.
            if (selected) {
                imgTabIconSelected.setVisibility(View.VISIBLE);
                imgTabIcon.setVisibility(View.INVISIBLE);
            } else {
                imgTabIconSelected.setVisibility(View.INVISIBLE);
                imgTabIcon.setVisibility(View.VISIBLE);
            }

        }

        private void bindTitle(IndexItem item) {

            tvTabTitle.setText(item.getTitle());

            boolean useResource = item.isUseResource();
            boolean selected = item.isSelected();
            String tvColorNorStr = item.getTvColorNor();
            String tvColorSelStr = item.getTvColorSel();

            LogUtil.debug("RecIndexIndicatorAdapter-tvColorNorStr-->" + tvColorNorStr);
            LogUtil.debug("RecIndexIndicatorAdapter-tvColorSelectedStr-->" + tvColorSelStr);

            // The color source follows the same rule as the icons. If the color string cannot be
            // parsed by Color.parseColor (for example, not #RRGGBB or #AARRGGBB), the catch falls
            // back to the matching default color resource, so the title never keeps the previous
            // row's color.
            if (selected) {
                if (!useResource && !TextUtils.isEmpty(tvColorSelStr)) {
                    try {
                        int tvColorSel = Color.parseColor(tvColorSelStr);
                        tvTabTitle.setTextColor(tvColorSel);
                    } catch (Throwable throwable) {
                        LogUtil.error("RecIndexIndicatorAdapter---Exception--->" + throwable.getMessage());
                        tvTabTitle.setTextColor(context.getResources().getColor(R.color.color_index_tab_selected));
                    }
                } else {
                    tvTabTitle.setTextColor(context.getResources().getColor(R.color.color_index_tab_selected));
                }

            } else {
                if (!useResource && !TextUtils.isEmpty(tvColorNorStr)) {
                    try {
                        int tvColorNor = Color.parseColor(tvColorNorStr);
                        tvTabTitle.setTextColor(tvColorNor);
                    } catch (Throwable throwable) {
                        LogUtil.error("RecIndexIndicatorAdapter---Exception--->" + throwable.getMessage());
                        tvTabTitle.setTextColor(context.getResources().getColor(R.color.color_index_tab_normal));
                    }
                } else {
                    tvTabTitle.setTextColor(context.getResources().getColor(R.color.color_index_tab_normal));
                }
            }

        }

        private void bindNotification(IndexItem item) {
            String notificationStr = item.getNotifyText();
            // With no text, the badge is only hidden. Its old text and colors stay in place on a
            // recycled row but cannot be seen.
            if (EmptyChecker.isEmpty(notificationStr)) {
                linear_notification_bg.setVisibility(View.INVISIBLE);
            } else {
                linear_notification_bg.setVisibility(View.VISIBLE);
                tv_notification.setText(notificationStr);
                String tvNotificationColor = item.getNotifyColor();
                // If parsing fails, the text color is left as it was, which can be the layout
                // default or a color from an earlier bind of this recycled row.
                try {
                    int colorNotification = Color.parseColor(tvNotificationColor);
                    tv_notification.setTextColor(colorNotification);
                } catch (Throwable throwable) {
                    LogUtil.error("RecIndexIndicatorAdapter---Exception--->" + throwable.getMessage());
                }

                String notifyBgColor = item.getNotifyBgColor();
                GradientDrawable gradientDrawable = new GradientDrawable();
                // 设置圆角
                int radius = DensityUtil.dpToPx(8.0);
                // These are the fallback colors. The fill color is replaced only if notifyBgColor
                // parses, so a bad or missing value leaves the fixed fallback fill.
                int strokeColor = Color.parseColor("#FFFFFF"), bgColor = Color.parseColor("#FE0000");
                try {
                    bgColor = Color.parseColor(notifyBgColor);
                } catch (Throwable throwable) {
                    LogUtil.error("RecIndexIndicatorAdapter---Exception--->" + throwable.getMessage());
                }
                // A new rounded drawable (8dp radius) is built on every bind, so each badge gets
                // its own background instance.
                gradientDrawable.setColor(bgColor);
                gradientDrawable.setCornerRadius(radius);
                gradientDrawable.setStroke(0, strokeColor);
                linear_notification_bg.setBackgroundDrawable(gradientDrawable);
            }
        }

        /**
         * The three parts read separate fields of the item and do not depend on each other, so the
         * order here only sets the sequence of debug logs.
         */
        public void bind(IndexItem item) {
            bindImage(item);
            bindTitle(item);
            bindNotification(item);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Swaps the list reference and redraws every row. Changes made later to a list passed in here
     * only appear after another notify.
     */
    public void setItems(List<IndexItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
