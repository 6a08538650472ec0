/*
 * Dialog for switching the backend server. It shows the current server from ApiUrls2 and lists
 * four named servers. Tapping a row stores that row's URL under KEY_SERVER_IP through SPUtil and
 * then kills the app's own process. ServerBean pairs each name with a URL, and ServerAdapter draws
 * the rows through a ViewHolder kept in each row's tag.
 */
package com.ralvato.calftrader.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ServerSelectDialog extends Dialog {

    private ListView mServerListView;
    /**
     * Kept for the SPUtil write made when a row is clicked.
     */
    private Context mContext;

    /**
     * The labels line up by index with urlArr in setServerListAdapter, so both arrays must keep
     * the same order and length.
     */
    private static String[] NAME_ARR = {"正式", "预生产", "测试", "开发"};

    public ServerSelectDialog(@NonNull Context context) {
        super(context);
        mContext = context;

        // Dialog的内容view
        View v = LayoutInflater.from(context).inflate(R.layout.server_select_dialog, null);
        mServerListView = (ListView) v.findViewById(R.id.server_list_view);
        TextView currentServerView = (TextView) v.findViewById(R.id.current_server);

        // 设置dialog样式
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Shows whatever ApiUrls2.getServerIp returns as the active environment.
        currentServerView.setText(String.format("当期环境：%s", ApiUrls2.getServerIp()));
        setServerListAdapter();
    }

    private void setServerListAdapter() {
        String[] urlArr = {ApiUrls2.newServer, ApiUrls2.stagingServer, ApiUrls2.defaultServer, ApiUrls2.devServer};
        List<ServerBean> beans = new ArrayList<>();

        // For example, row 0 pairs 正式 with newServer and row 3 pairs 开发 with devServer.
        for (int i = 0; i < urlArr.length; i++) {
            ServerBean bean = new ServerBean();
            bean.serverName = NAME_ARR[i];
            bean.serverUrl = urlArr[i];
            beans.add(bean);
        }

        ServerAdapter adapter = new ServerAdapter();
        adapter.setDatas(beans);
        mServerListView.setAdapter(adapter);
    }

    private class ServerBean {
        private String serverName;
        private String serverUrl;
    }

    private class ServerAdapter extends CommonAdapter<ServerBean> {

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and given a holder; a recycled row reuses the holder stored in
            // its tag.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // 展示item
            final ServerBean item = (ServerBean) getItem(position);
            holder.bindView(item, view, position);
            // A new click listener is set on every bind, so a recycled row always writes its
            // current item's URL.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is written before the process is killed, because no code runs after
                    // killProcess on the app's own pid.
                    SPUtil.setString(mContext, "KEY_SERVER_IP", item.serverUrl);
                    // 杀进程，退出应用
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });

            return view;
        }

        class ViewHolder {
            LinearLayout item;
            TextView serverName;
            TextView serverUrl;

            public ViewHolder(View view) {
                serverName = (TextView) view.findViewById(R.id.server_name);
                serverUrl = (TextView) view.findViewById(R.id.server_url);
                item = (LinearLayout) view.findViewById(R.id.item_layout);
            }

            public void bindView(ServerBean bean, View view, int position) {
                // Appends a full-width colon to the name, so 测试 shows as 测试：.
                serverName.setText(String.format("%s：", bean.serverName));
                serverUrl.setText(bean.serverUrl);
            }
        }
    }
}
