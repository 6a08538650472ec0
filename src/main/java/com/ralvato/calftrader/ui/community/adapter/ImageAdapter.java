/*
 * Shows a grid of images for a picker in a RecyclerView; an item flagged as camera shows a camera
 * icon and label instead of a photo. Selection state lives in the shared ImageListContent and is
 * keyed by image path. Binding reads that state to show a mask and a checked icon, and tapping the
 * checked icon toggles it. New selections are refused once SELECTED_IMAGES reaches
 * ImageSelectorConfig.maxImageNumber. Taps go to two listeners: the interaction listener for check
 * taps and the camera item, and the item click listener for taps on an already selected image.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.callback.OnImageItemClickListener;
import com.ralvato.calftrader.base.callback.OnImageRecyclerViewInteractionListener;
import com.ralvato.calftrader.ui.community.bean.ImageItem;
import com.ralvato.calftrader.ui.community.bean.ImageListContent;
import com.ralvato.calftrader.ui.community.widget.ImageSelectorConfig;
import com.ralvato.calftrader.utils.DeviceUtils;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private final List<ImageItem> images;
    private final OnImageRecyclerViewInteractionListener interactionListener;
    /**
     * Optional, and set through setItemClickListener after construction; without it, taps on the
     * image itself do nothing.
     */
    private OnImageItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        final ImageItem item = this.images.get(position);
        // Stored on the holder so both click handlers see the item bound to this row.
        holder.imageItem = item;

        if (item.isCamera()) {
            //显示【拍照】
            Uri uri = getResourceUri(R.mipmap.ic_photo_camera_white_48dp);
            Glide.with(holder.image.getContext())
                    .load(uri)
                    .fitCenter()
                    .placeholder(R.mipmap.ic_photo_camera_white_48dp)
                    .dontAnimate()
                    .into(holder.image);

            // The camera item shows its label and hides the check icon and mask, and photo items
            // do the reverse. Both branches set every view because holders are reused.
            holder.nameText.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        } else {
            //显示【图片】
            File imageFile = new File(item.path);
            // If the file no longer exists on disk, the loading icon's resource URI is loaded
            // instead, so the cell shows that icon.
            Uri uri = imageFile.exists() ? Uri.fromFile(imageFile) : getResourceUri(R.mipmap.ic_loading);
            Glide.with(holder.image.getContext())
                    .load(uri)
                    .fitCenter()
                    .placeholder(R.mipmap.ic_loading)
                    .dontAnimate()
                    .into(holder.image);

            holder.nameText.setVisibility(View.GONE);
            holder.checkedIcon.setVisibility(View.VISIBLE);
            // The mask and the selected or unselected icon follow whether this path is in the
            // shared selection.
            if (ImageListContent.isImageSelected(item.path)) {
                holder.maskView.setVisibility(View.VISIBLE);
                holder.checkedIcon.setImageResource(R.mipmap.image_selected);
            } else {
                holder.maskView.setVisibility(View.GONE);
                holder.checkedIcon.setImageResource(R.mipmap.image_unselected);
            }
        }

        //图片的点击监听器，拍照项交给交互监听器处理，已选中的图片回调点击位置
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an item click listener nothing happens, even for the camera item. With
                // one, a photo reports its position only when it is already selected, and the
                // camera item goes to the interaction listener.
                if (null != itemClickListener) {
                    if (!holder.imageItem.isCamera()) {
                        if (ImageListContent.isImageSelected(item.path))
                            itemClickListener.onImageClick(position);
                    } else {
                        if (null != interactionListener) {
                            interactionListener.onImageItemInteraction(holder.imageItem);
                        }
                    }
                }
            }
        });

        //【选中图标】的监听器，用来选择或取消选择图片
        holder.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.imageItem.isCamera()) {
                    // Example with maxImageNumber 9: if 9 paths are selected, tapping an
                    // unselected image sets bReachMaxNumber and leaves the selection unchanged. If
                    // 8 are selected, the path is added and this row is redrawn. Deselecting works
                    // at any count.
                    if (!ImageListContent.isImageSelected(item.path)) {
                        //若还没有添加该图片，则检查是否达到最大的图片数量
                        if (ImageListContent.SELECTED_IMAGES.size() < ImageSelectorConfig.maxImageNumber) {
                            ImageListContent.toggleImageSelected(item.path);
                            notifyItemChanged(position);
                        } else {
                            ImageListContent.bReachMaxNumber = true;
                        }
                    } else {
                        ImageListContent.toggleImageSelected(item.path);
                        notifyItemChanged(position);
                    }
                }
                // The interaction listener is called after every tap on the check icon, whether
                // the selection changed or was refused at the limit.
                if (null != interactionListener) {
                    interactionListener.onImageItemInteraction(holder.imageItem);
                }
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_image_item, parent, false);
        return new ImageViewHolder(itemView);
    }

    public void setItemClickListener(OnImageItemClickListener listener) {
        // A null argument is ignored, so any listener set earlier stays in place.
        if (listener != null)
            this.itemClickListener = listener;
    }

    public ImageAdapter(List<ImageItem> images, OnImageRecyclerViewInteractionListener listener) {
        this.images = images;
        this.interactionListener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView image;
        public final View maskView;
        public final ImageView checkedIcon;
        public TextView nameText;
        public ImageItem imageItem;

        public ImageViewHolder(View view) {
            super(view);
            itemView = view;
            image = (ImageView) view.findViewById(R.id.image_drawee);
            // Each cell is a square one third of the screen width, for example 360 by 360 pixels
            // on a screen 1080 pixels wide.
            int imageSide = DeviceUtils.getScreenWidth(view.getContext()) / 3;
            image.setLayoutParams(new FrameLayout.LayoutParams(imageSide, imageSide));
            assert image != null;

            maskView = view.findViewById(R.id.image_mask);
            assert maskView != null;

            checkedIcon = (ImageView) view.findViewById(R.id.image_checked);
            assert checkedIcon != null;

            nameText = (TextView) view.findViewById(R.id.image_name);
            assert nameText != null;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Builds a URI with scheme "res" and the decimal resource id as its path; it is used for the
     * camera icon and the missing-file fallback.
     */
    public static Uri getResourceUri(int id) {
        return new Uri.Builder().scheme("res").path(String.valueOf(id)).build();
    }
}
