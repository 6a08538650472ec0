/*
 * Lists image folders in a RecyclerView and lets the user pick one. Each row shows the folder's
 * name, path, image count and cover image. The selection indicator is visible only on the row
 * whose position equals the shared FolderListContent.selectedFolderIndex. Tapping a row records
 * the new selection in FolderListContent, rebinds the old and new rows so the indicator moves, and
 * then passes the folder to the listener if one was given.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnFolderRecyclerViewInteractionListener;
import com.ralvato.calftrader.ui.community.bean.FolderItem;
import com.ralvato.calftrader.ui.community.bean.FolderListContent;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    private final String TAG = "FolderAdapter";

    private final List<FolderItem> folders;
    private final OnFolderRecyclerViewInteractionListener listener;

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, final int position) {
        final FolderItem folderItem = folders.get(position);
        // The holder keeps the bound item, so the click handler reports the folder shown in that
        // row when it was last bound.
        holder.folderItem = folderItem;
        holder.nameText.setText(folderItem.name);
        holder.pathText.setText(folderItem.path);
        holder.sizeText.setText(folderItem.getNumOfImages());

        // Visibility is set in both branches because holders are reused, and a row that showed the
        // indicator must hide it when rebound at another position.
        if (position == FolderListContent.selectedFolderIndex) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }

        // Glide loads the cover from coverImagePath, fitted to the view, and shows ic_loading
        // until it is ready. dontAnimate skips the fade when rows are rebound.
        Glide.with(holder.coverImage.getContext())
                .load(folderItem.coverImagePath)
                .fitCenter()
                .placeholder(R.mipmap.ic_loading)
                .dontAnimate()
                .into(holder.coverImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous index is read before setSelectedFolder replaces it, so the old row
                // can still be redrawn. Example: when the selection moves from 2 to 5, rows 2 and
                // 5 are rebound, row 2 hides its indicator and row 5 shows it.
                final int lastSelectedFolderIndex = FolderListContent.selectedFolderIndex;
                FolderListContent.setSelectedFolder(holder.folderItem, position);
                //更新原来选中的选项和当前选中的选项
                notifyItemChanged(lastSelectedFolderIndex);
                notifyItemChanged(position);

                // With no listener the selection is still stored and the rows are still redrawn.
                if (null != listener) {
                    listener.onFolderItemInteraction(holder.folderItem);
                }
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popup_folder_item, parent, false);
        return new FolderViewHolder(itemView);
    }

    public FolderAdapter(List<FolderItem> folders, OnFolderRecyclerViewInteractionListener listener) {
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read directly.
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView coverImage;
        TextView nameText;
        TextView pathText;
        TextView sizeText;
        ImageView selectedIndicator;
        /**
         * Set on each bind rather than in the constructor, since one holder shows different
         * folders over time.
         */
        FolderItem folderItem;

        public FolderViewHolder(View view) {
            super(view);
            itemView = view;
            coverImage = (ImageView) view.findViewById(R.id.folder_cover_image);
            nameText = (TextView) view.findViewById(R.id.folder_name);
            pathText = (TextView) view.findViewById(R.id.folder_path);
            sizeText = (TextView) view.findViewById(R.id.folder_size);
            selectedIndicator = (ImageView) view.findViewById(R.id.folder_selected_indicator);
        }

        @Override
        public String toString() {
            return "ViewHolder{" +
                    "folderCover=" + coverImage +
                    ", mView=" + itemView +
                    ", folderName=" + nameText +
                    ", folderPath=" + pathText +
                    ", folderSize=" + sizeText +
                    ", folderIndicator=" + selectedIndicator +
                    '}';
        }
    }
}
