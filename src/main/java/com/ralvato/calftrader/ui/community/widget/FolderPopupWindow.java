/*
 * Builds and configures a popup that lists folders in a vertical RecyclerView with dividers, all
 * inside show. show takes the activity as context and, when the activity implements the folder
 * interaction callback, passes it to the adapter so item taps reach the activity. The popup spans
 * the full display width and 61.8% of its height, and it closes on outside touches. show sets the
 * content, size and behaviour but does not put the window on screen, so a caller still has to
 * display it.
 */
package com.ralvato.calftrader.ui.community.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnFolderRecyclerViewInteractionListener;
import com.ralvato.calftrader.ui.community.adapter.FolderAdapter;
import com.ralvato.calftrader.ui.community.bean.FolderListContent;

public class FolderPopupWindow extends PopupWindow {
    private static final String TAG = "FolderPopupWindow";
    /**
     * Stays null when the activity does not implement the interface, and the adapter then receives
     * null.
     */
    private OnFolderRecyclerViewInteractionListener listener = null;

    private Context context;

    private View contentView;

    private RecyclerView recyclerView;

    public void show(final Activity activity) {
        context = activity;
        if (activity instanceof OnFolderRecyclerViewInteractionListener) {
            listener = (OnFolderRecyclerViewInteractionListener) activity;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // width and height set below decide the size.
        contentView = inflater.inflate(R.layout.popup_folder_recyclerview, null, false);

        View view = contentView.findViewById(R.id.folder_recyclerview);
        // If the view with this id is not a RecyclerView, the list is left unconfigured and the
        // inflated layout is shown as it is.
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(new FolderAdapter(FolderListContent.FOLDERS, listener));
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        setContentView(contentView);
        setWidth(point.x);
        // Example: on a display 1920 pixels tall the height is (int) (1920 * 0.618) = 1186 pixels.
        setHeight((int) (point.y * 0.618));
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popup_background));
        // Outside touches together with focus let a tap outside the popup or the back key dismiss
        // it.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationPreview);
    }
}
