/*
 * Shows a list of news items in one of two row layouts and opens a web detail page when a row is
 * tapped. Each item's banner flag picks its layout. getView reuses recycled rows through holder
 * objects stored as view tags, then binds the item to the holder for its type. Each getView call
 * also installs the list's item click listener, which builds a detail URL from the news-page base
 * and the item's news id and passes it to the owning activity. formatTime is a separate helper
 * that turns a seconds timestamp string into a month-day hour:minute label.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.CommonAdapter;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.common.UserLoadH5Activity;
import com.ralvato.calftrader.ui.home.activity.RealNewsActivity;
import com.ralvato.calftrader.ui.home.bean.RealNews;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.widget.htmlparse.URLImageParser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Items come from RealNews data beans; the list view receives the row click listener and the
 * activity starts the detail screen.
 */
public class NewsAdapter2 extends CommonAdapter<RealNews.DataBeanX.DataBean> {
    private ListView listView;
    private RealNewsActivity activity;

    public NewsAdapter2(ListView listView, RealNewsActivity activity) {
        this.listView = listView;
        this.activity = activity;

    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the standard row with date, source and thumbnail; type 1 is the big-image row
        // with only title and image.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView requires each type to lie in [0, getViewTypeCount()), so getIsBanner must
        // return 0 or 1 for every item.
        return getItem(position).getIsBanner();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsHolder newsholder = null;
        BigImageHolder bigImageHolder = null;

        int type = getItemViewType(position);
        // A new row is inflated for its type and its holder is stored as the tag, so later reuse
        // of the row skips the findViewById lookups.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_importentmessage, null);
                    newsholder = new NewsHolder(convertView);
                    convertView.setTag(newsholder);
                    break;
                case 1:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_realnews_big_image, null);
                    bigImageHolder = new BigImageHolder(convertView);
                    convertView.setTag(bigImageHolder);
                    break;
            }
        } else {
            // ListView only passes back a recycled view that was built for the same view type, so
            // the tag cast matches the layout.
            switch (type) {
                case 0:
                    newsholder = (NewsHolder) convertView.getTag();
                    break;
                case 1:
                    bigImageHolder = (BigImageHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case 0:
                newsholder.bind(position, getItem(position));
                break;
            case 1:
                bigImageHolder.bind(position, getItem(position));
                break;
        }

                // The listener is set again on every getView call and replaces the previous one;
                // the position it receives is the clicked row's, not the position passed to
                // getView.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_title", "详情");
                        // Logs the full detail URL at error level under the tag "url".
                        Log.e("url", ApiUrls2.AccountApi.newsInfoPage() + getItem(position).getNewsId());
                        // The URL is the news-page base with the news id appended directly; an id
                        // of 42 gives the base followed by "42".
                        bundle.putString("webview_url", ApiUrls2.AccountApi.newsInfoPage() + getItem(position).getNewsId());
                        activity.startActivity(UserLoadH5Activity.class, bundle);
                    }
                });

        return convertView;
    }

    /**
     * Caches the four views of the standard row so that bind only sets their content.
     */
    class NewsHolder {
        TextView titleView;
        TextView dateView;
        ImageView imageView;
        TextView sourceView;

        public NewsHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.news_title);
            dateView = (TextView) convertView.findViewById(R.id.news_date);
            imageView = (ImageView) convertView.findViewById(R.id.news_iv);
            sourceView = (TextView) convertView.findViewById(R.id.news_source);

        }

        public void bind(int postion, RealNews.DataBeanX.DataBean news) {
            // The title is parsed as HTML, and the URLImageParser given the title view supplies
            // drawables for any img tags in it.
            if (!TextUtils.isEmpty(news.getTitle())) {
                URLImageParser p = new URLImageParser(titleView);
                Spanned htmlSpan = Html.fromHtml(news.getTitle(), p, null);
                titleView.setText(htmlSpan);
            } else {
                // Clearing the text is needed because a recycled row would otherwise keep the
                // previous item's title.
                titleView.setText("");
            }
            String date = news.getNewsTime();
            // Keeps at most the first 19 characters of the time string; a 21-character value loses
            // its last two characters, and a 10-character value is shown unchanged.
            date = date.length() >= 19 ? date.substring(0, 19) : date;
            dateView.setText(date);
            // Loads the item's home picture into the thumbnail, passing a default mipmap resource
            // to ImageUtil.
            ImageUtil.display(news.getHomePic(), imageView, R.mipmap.stragy_default);

            sourceView.setText(news.getNewsSource());
        }
    }


    /**
     * Holder for the big-image row; bind fills only the title and the image.
     */
    class BigImageHolder {
        TextView titleView;
        TextView sourceView;
        TextView subtitleView;
        ImageView imageView;

        public BigImageHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.news_title);
            imageView = (ImageView) convertView.findViewById(R.id.news_iv);

        }

        public void bind(int position, RealNews.DataBeanX.DataBean news) {
            if (!TextUtils.isEmpty(news.getTitle())) {
                URLImageParser p = new URLImageParser(titleView);
                Spanned htmlSpan = Html.fromHtml(news.getTitle(), p, null);
                titleView.setText(htmlSpan);
            } else {
                titleView.setText("");
            }
            ImageUtil.display(news.getHomePic(), imageView, R.mipmap.stragy_default);
        }
    }

    /**
     * Converts a string of seconds since the epoch to a label in the "MM月dd日 HH:mm" pattern.
     */
    public static String formatTime(String s1) {

        String res = "";
        // An empty string or "0" returns an empty label. Non-numeric input throws
        // NumberFormatException from the Long constructor.
        if (!TextUtils.isEmpty(s1) && !"0".equals(s1)) {
            Long lt = new Long(s1);
            // Seconds are scaled to milliseconds; "90" becomes 90000 ms after the epoch.
            Date date = new Date(lt * 1000);
            // The pattern is formatted in the device's default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
            res = format.format(date);
        }
        return res;
    }
}
