/*
 * Backs a photo picker grid with a list of file paths plus an optional add cell marked by
 * EMPTY_TAG. setPhotos copies the paths and may put the marker at the end; getView builds a fresh
 * row for each position, and taps go to onAddClick for the marker or to onPhotoClick with the
 * position otherwise.
 */
package com.ralvato.calftrader.ui.community.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvato.calftrader.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

    /**
     * Marks the add cell; a real path equal to this string would also be treated as the add cell.
     */
    private static final String EMPTY_TAG = "empty";
    private ArrayList<String> photoPaths = new ArrayList<String>();

    private OnPhotoClickListener listener;

    public PhotoGridAdapter() {
        super();
    }

    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    public void setListener(OnPhotoClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * A null argument leaves the grid unchanged. Example: 3 paths give a count of 4 with the
     * marker last, while 6 or more paths give no add cell.
     */
    public void setPhotos(ArrayList<String> photoPaths) {
        if (photoPaths != null) {
            this.photoPaths.clear();
            this.photoPaths.addAll(photoPaths);
            // Append the "add photo" placeholder while fewer than 6 photos are chosen
            if (photoPaths.size() == 0 || photoPaths.size() < 6) {
                this.photoPaths.add(EMPTY_TAG);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getPhoto(position);
    }

    public String getPhoto(int position) {
        return this.photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a new row with a new holder on every call, so each
        // view's holder and click listener always match the position just bound.
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(holder);
        this.setupClickListener(viewHolder);
        viewHolder.bind(this.getPhoto(position), position);
        return holder;
    }

    private void setupClickListener(final PhotoViewHolder holder) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time and looked up in the current
                // list, so the marker test reflects the latest setPhotos.
                if (getPhoto(holder.position).equals(EMPTY_TAG)) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                } else {
                    if (listener != null) {
                        listener.onPhotoClick(holder.position);
                    }
                }
            }
        };
        holder.photoView.setOnClickListener(clickListener);
    }

    static class PhotoViewHolder {
        ImageView photoView;
        View selectedMask;
        int position;

        public PhotoViewHolder(View holder) {
            photoView = (ImageView) holder.findViewById(R.id.iv_photo);
            selectedMask = holder.findViewById(R.id.v_selected);
            selectedMask.setVisibility(View.GONE);
        }

        public void bind(String photoPath, int position) {
            this.position = position;
            // The add cell stretches its icon with FIT_XY over photo_no_bg; a photo is loaded by
            // Glide from its file path, cropped to fill, with a tenth-size thumbnail first and
            // ic_loading as placeholder.
            if (photoPath.equals(EMPTY_TAG)) {
                photoView.setScaleType(ImageView.ScaleType.FIT_XY);
                photoView.setBackgroundResource(R.drawable.photo_no_bg);
                photoView.setImageResource(R.mipmap.icon_addpic_shaidan);
            } else {
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoView.setBackgroundResource(R.drawable.photo_bg);
                Uri uri = Uri.fromFile(new File(photoPath));
                Glide.with(photoView.getContext()).load(uri).centerCrop().thumbnail(0.1f).placeholder(R.mipmap.ic_loading).into(photoView);
            }
        }
    }

    public interface OnPhotoClickListener {
        void onAddClick();

        void onPhotoClick(int position);
    }

}
