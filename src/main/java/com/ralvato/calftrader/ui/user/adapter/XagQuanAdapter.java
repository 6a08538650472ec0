/*
 * Renders coupon details as rows of item_xagquan, keeping each row's views in a holder stored in
 * the row's tag. Each row is styled as usable or expired from its flag. A usable row's button
 * forwards taps to the listener set through setUseListener. Binding also acts as a scroll probe:
 * when a row with an end time is bound while the list's last visible position is within the final
 * two rows, the ScrollEndListener is notified. The context is used on every bind. The ListView and
 * scroll listener are used whenever an item has an end time, so those must be set.
 */
package com.ralvato.calftrader.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.user.bean.QuanDetails;

public class XagQuanAdapter extends CommonAdapter<QuanDetails> {
	private Context context;
	private OnUseClickListener useListener;
	/**
	 * Invoked without a null check whenever the near-end condition holds during a bind.
	 */
	private ScrollEndListener scrollListener = null;
	private ListView listView;


	public XagQuanAdapter(ListView listView, Context context, ScrollEndListener listener) {
		this.listView = listView;
		this.context = context;
		this.scrollListener = listener;
	}

	public void setUseListener(OnUseClickListener listener) {
		useListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuanViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xagquan, null);
			viewHolder = new QuanViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (QuanViewHolder) convertView.getTag();
		}
		viewHolder.bind(position, getItem(position));
		return convertView;
	}

	class QuanViewHolder {
		View topDivider;
		LinearLayout background;
		TextView moneyHint, money;
		TextView useButton;
		TextView dates;
		TextView quanFrom;

		public QuanViewHolder(View convertView) {
			topDivider = convertView.findViewById(R.id.viewqq);
			background = (LinearLayout) convertView.findViewById(R.id.quan_back);
			moneyHint = (TextView) convertView.findViewById(R.id.tv_moneyHint);
			money = (TextView) convertView.findViewById(R.id.tv_money);
			useButton = (TextView) convertView.findViewById(R.id.tv_text);
			dates = (TextView) convertView.findViewById(R.id.tv_dates);
			quanFrom = (TextView) convertView.findViewById(R.id.tv_quan_from);
		}

		public void bind(int position, QuanDetails item) {
			// The source label is always the same string resource, whatever the item holds.
			quanFrom.setText(R.string.hncoupon);
			if (position == 0) {
				topDivider.setVisibility(View.VISIBLE);
			} else {
				topDivider.setVisibility(View.GONE);
			}
			// The amount is shown unformatted, and concatenation renders a null amount as the text
			// null.
			money.setText("" + item.money);
			// Both branches set every colour, background, label and click handler, so a recycled
			// row never keeps styling from the other state.
			if (item.flag == 1) {
				moneyHint.setTextColor(context.getResources().getColor(R.color.color_febc18));
				money.setTextColor(context.getResources().getColor(R.color.color_febc18));
				useButton.setTextColor(context.getResources().getColor(R.color.color_008EFF));
				useButton.setBackground(context.getResources().getDrawable(R.drawable.bg_button_blue));
				background.setBackgroundResource(R.mipmap.vouchhas);

				useButton.setText("立即使用");
				useButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (useListener != null) {
							useListener.onUse();
						}

					}
				});
			} else {
				moneyHint.setTextColor(context.getResources().getColor(R.color.color_878787));
				money.setTextColor(context.getResources().getColor(R.color.color_878787));
				useButton.setTextColor(context.getResources().getColor(R.color.color_878787));
				useButton.setBackground(context.getResources().getDrawable(R.drawable.bg_button_content_gray));
				background.setBackgroundResource(R.mipmap.vouch_old);

				useButton.setText("已过期");
				useButton.setOnClickListener(null);
			}

			if (item.endTime != null) {
				if (item.endTime.length() < 10) {
					dates.setText("有效期:" + item.endTime);
				} else {
					dates.setText("有效期:" + item.endTime.substring(0, 10));
				}
				// Example: with 20 items and a last visible position of 18, 18 <= 18 <= 20 holds
				// and the listener fires; at 17 it does not. The check runs once per row bound, so
				// one scroll can notify several times, each time with the row being bound rather
				// than the last visible one.
				int index = listView.getLastVisiblePosition();
				//滑到倒数第二个的时候通知监听
				if (getCount() - 2 <= index && index <= getCount()) {
					scrollListener.onNearEnd(position);
				}
			}

		}
	}

	public interface ScrollEndListener {
		void onNearEnd(Integer position);
	}

	public interface OnUseClickListener {
		void onUse();
	}
}
