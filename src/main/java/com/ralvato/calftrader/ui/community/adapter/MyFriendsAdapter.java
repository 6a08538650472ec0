/*
 * Lists users as rows showing avatar, name, level, fan and post counts and a follow icon,
 * rebinding a cached UserViewHolder for each position. Tapping a row opens BBSMineActivity for
 * that user through the fragment passed in, and tapping the follow icon reports the row position
 * to the FollowListener given to setListener. setDatas replaces the whole user list and clearDatas
 * empties it, both triggering a redraw.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.ui.community.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.community.bean.UserList;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsAdapter extends CommonAdapter {

    private List<UserList> users = new ArrayList<>();

    private Fragment fragment;
    private FollowListener listener;
    private ListView listView;
    private String type;

    public MyFriendsAdapter(String type, ListView listView, Fragment fragment) {
        this.listView = listView;
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Clears the adapter's own list and copies datas into it; the raw list's elements are assumed
     * to be UserList, and datas must not be null, since ArrayList.addAll throws on null.
     */
    @Override
    public void setDatas(List datas) {
        users.clear();
        users.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void clearDatas() {
        users.clear();
        notifyDataSetChanged();
    }


    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    public UserList getUser(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        UserViewHolder viewHolder;
        UserList user = getUser(position);
        if (null == convertView) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_myfriends, null);

            viewHolder = new UserViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (UserViewHolder) convertView.getTag();
        }
        viewHolder.bind(user, view, position);
        return view;
    }

    class UserViewHolder {
        View itemView;
        CircleImageView avatar;
        TextView userName;
        TextView fansText, topicText;
        TextView levelText;
        ImageView followIcon;
        View divider;


        public UserViewHolder(View convertView) {
            itemView = convertView;
            divider = convertView.findViewById(R.id.viewfr);
            avatar = (CircleImageView) convertView.findViewById(R.id.user_img);
            userName = (TextView) convertView.findViewById(R.id.user_name);
            levelText = (TextView) convertView.findViewById(R.id.flag);
            fansText = (TextView) convertView.findViewById(R.id.tv_attention_num);
            topicText = (TextView) convertView.findViewById(R.id.tv_topic_num);
            followIcon = (ImageView) convertView.findViewById(R.id.iv_attention);
        }

        public void bind(final UserList userList, View convertView, final int position) {
            if (position == getCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.GONE);
            }
            // The avatar URL is the head-image base URL joined with headimgurl, with iv_no_image
            // as placeholder.
            ImageUtil.display(AndroidUtil.getHeadImgUrl()+ userList.headimgurl,avatar, Integer.valueOf(R.mipmap.iv_no_image));
            // Double taps are dropped; the profile screen receives the user's postmanId under the
            // customerId extra and is started from the fragment, which must be attached to an
            // activity at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils.isFastDoubleClick()) return;
                    Intent intent = new Intent(fragment.getActivity(), BBSMineActivity.class);
                    intent.putExtra("customerId", userList.postmanId);
                    fragment.startActivity(intent);
                }
            });

            userName.setText(userList.user_name);
            // The level label is removed from the layout when empty and made visible again
            // otherwise, since a recycled row may have hidden it.
            if (TextUtils.isEmpty(userList.user_level)) {
                levelText.setVisibility(View.GONE);
            } else {
                levelText.setVisibility(View.VISIBLE);
                levelText.setText(userList.user_level);
            }
            fansText.setText("粉丝数: " + userList.fans_num);
            topicText.setText("发帖数: " + userList.topic_num);
            // Only a follow value of "0" shows the add icon; any other value shows the followed
            // icon, and follow must not be null.
            followIcon.setImageResource(userList.follow.equals("0") ? R.mipmap.add_recommend : R.mipmap.already_recommend_gray);
            // The position travels in the icon's tag and is read back on click, so the listener
            // gets the position this row currently holds; a listener must be set before the first
            // tap.
            followIcon.setTag(position);
            followIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils.isFastDoubleClick()) return;
                    listener.onFollowClick((Integer) v.getTag());
                }
            });
        }
    }

    public interface FollowListener {
        void onFollowClick(int position);
    }
}
