/*
 * Shows Reply items as single lines of the form "user_name: content" in
 * layout_item_discovery_reply rows, with only the content part coloured grey. Its items come from
 * the CommonAdapter base through getItem, and each row's ReplyHolder is kept in the view tag so
 * that it can be reused.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.home.bean.Reply;

public class ReplyAdapter extends CommonAdapter<Reply> {


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ReplyHolder holder;
        // The row is inflated only when there is no recycled view; a recycled view already carries
        // its holder.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.layout_item_discovery_reply, null);
            holder = new ReplyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }

        final Reply conversation = getItem(position);
        holder.bind(conversation);
        return convertView;
    }


    static class ReplyHolder {

        TextView nameView;

        public ReplyHolder(View rootView) {
            nameView = (TextView) rootView.findViewById(R.id.reply_name);
        }

        public void bind(Reply reply) {

            SpannableString msp = new SpannableString(reply.user_name + ": " + reply.content);
            // The span starts at the length of "user_name: " and runs to the end, so only the
            // content is coloured. For example, "ab" and "hi" give "ab: hi", with the span
            // covering positions 4 to 6, which is "hi".
            msp.setSpan(new ForegroundColorSpan(nameView.getContext().getResources().getColor(R.color.color_878787)), String.valueOf(reply.user_name + ": ").length(), msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            nameView.setText(msp);
        }
    }
}
