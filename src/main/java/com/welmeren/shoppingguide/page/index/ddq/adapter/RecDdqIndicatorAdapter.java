/*
 * Draws each Ddq round as its start time above a state label and highlights the selected round.
 * The state comes from the item's position compared with currentRound, together with isStarted,
 * and the constructor fixes both. selected starts at currentRound and moves only through
 * setSelected, which redraws every item. Taps go to the registered OnItemClickListener with the
 * layout position, and the adapter does not change the selection itself.
 */
package com.welmeren.shoppingguide.page.index.ddq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 咚咚抢 场次指示器：场次时间和状态，选中的场次高亮
 */
public class RecDdqIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DdqNewListBean> rounds;
    private int currentRound;
    /**
     * Only the value 1 counts: with 1 the current round shows as in progress, and any other value
     * shows it as upcoming.
     */
    private int isStarted;
    private int selected;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecDdqIndicatorAdapter(List<DdqNewListBean> rounds, int currentRound, int isStarted) {
        this.rounds = rounds;
        this.currentRound = currentRound;
        this.isStarted = isStarted;
        // The current round is highlighted until setSelected is first called.
        this.selected = currentRound;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_ddq_round_time);
        TextView tvState = (TextView) holder.itemView.findViewById(R.id.tv_ddq_round_state);
        // getStart_time is used as epoch milliseconds and formatted as hour and minute in the
        // device's default time zone, so a round starting at 10:00 local time shows "10:00".
        tvTime.setText(new SimpleDateFormat("HH:mm").format(new Date(rounds.get(position).getStart_time())));
        // Example with currentRound 2: positions 0 and 1 show the already-started label, position
        // 2 shows the in-progress label only when isStarted is 1, and positions 3 onward show the
        // starting-soon label.
        if (position < currentRound) {
            tvState.setText("已开抢");
        } else if (position == currentRound && isStarted == 1) {
            tvState.setText("正在疯抢");
        } else {
            tvState.setText("即将开始");
        }
        // The selected item gets the selected tab colour on both its texts, and every other item
        // gets the normal colour.
        int color = holder.itemView.getResources().getColor(position == selected
                ? R.color.color_index_tab_selected : R.color.color_index_tab_normal);
        tvTime.setTextColor(color);
        tvState.setTextColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read when the click happens rather than captured at bind
                // time; a listener must be set before any tap.
                clickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rounds.size();
    }
}
