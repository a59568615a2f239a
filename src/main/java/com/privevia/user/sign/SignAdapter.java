/*
 * Binds each sign-in day entry to a list row: a date label, a status title and the coin amount,
 * plus an icon, background and text colour picked from the entry's status. Rows for today get
 * fixed labels in place of the stored ones. The showDate flag hides or shows both the date and the
 * title text on every row. Tapping a row passes the entry to the registered SignClickListener
 * unless the entry is already signed.
 */
package com.privevia.user.sign;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;

public class SignAdapter extends ListBaseAdapter<SignEntity>{
    @Override
    public int getLayoutId() {
        return R.layout.item_sign_layout;
    }

    /**
     * May be assigned at any time; while it is null, row taps do nothing.
     */
    public SignClickListener clickListener;

    public boolean showDate;

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        final SignEntity item = dataList.get(position);
        View llSign = holder.getView(R.id.ll_sign);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvTitle = holder.getView(R.id.tv_title);
        // This is read on each bind, so changing showDate only shows up after the rows are bound
        // again.
        tvDate.setVisibility(showDate ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(showDate ? View.VISIBLE : View.GONE);
        TextView tvGold = holder.getView(R.id.tv_gold);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        tvDate.setText(item.date);
        // Today's label replaces the stored date text; isToday checks exactDate, not the date
        // field.
        if(item.isToday()){
            tvDate.setText("今天");
        }
        tvTitle.setText(item.status.getValue());
        // An unsigned entry for today gets a sign-now title instead of its status value.
        if(item.isToday() && item.status == SignEntity.Status.UNSIGN){
            tvTitle.setText("可签到");
        }
        tvGold.setText("+" + item.gold);
        // A null status matches no branch, so a recycled row keeps the icon, background and colour
        // from its previous binding.
        if(item.status == SignEntity.Status.SIGNED){
            ivStatus.setImageResource(R.drawable.icon_sign_y);
            llSign.setBackgroundResource(R.drawable.bg_signed_item);
            tvGold.setTextColor(Color.parseColor("#FFFDEC"));
        }else if(item.status == SignEntity.Status.UNSIGN){
            ivStatus.setImageResource(R.drawable.icon_sign_w);
            llSign.setBackgroundResource(R.drawable.bg_unsign_item);
            tvGold.setTextColor(Color.parseColor("#A5A5A5"));
        }else if(item.status == SignEntity.Status.RESIGN){
            ivStatus.setImageResource(R.drawable.icon_sign_n);
            llSign.setBackgroundResource(R.drawable.bg_unsign_item);
            tvGold.setTextColor(Color.parseColor("#A5A5A5"));
        }
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets the tap.
        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null
                && item.status != SignEntity.Status.SIGNED){
                    clickListener.onSignClick(item);
                }
            }
        });
    }

    protected SignAdapter() {
        super(null);
    }

    /**
     * Called only for taps on entries whose status is not SIGNED.
     */
    public interface SignClickListener{
        void onSignClick(SignEntity item);
    }
}
