package com.elrivia.windflower_doctor.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The chosen photos as square thumbnails, followed by an "add" cell while more may be chosen.
 */
public class GridImageAdapter extends BaseAdapter {

    private final Context context;

    /** The screen is the one whose PhotoState the grid shows. */
    public GridImageAdapter(Context context, PublishedActivity activity) {
        this.context = context;
    }

    /**
     * Makes thumbnails for paths chosen since the last call, then refreshes the grid. A path
     * that is not an image is dropped.
     */
    public void update() {
        while (PhotoState.count < PhotoState.selectedPaths.size()) {
            String path = PhotoState.selectedPaths.get(PhotoState.count);
            Bitmap bitmap = PhotoState.loadThumbnail(path);
            if (bitmap == null) {
                PhotoState.selectedPaths.remove(PhotoState.count);
                continue;
            }
            PhotoState.bitmaps.add(bitmap);
            PhotoState.count++;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = PhotoState.bitmaps.size();
        return size >= PhotoState.maxCount ? size : size + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < PhotoState.bitmaps.size() ? PhotoState.bitmaps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new SquareImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        if (position < PhotoState.bitmaps.size()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(PhotoState.bitmaps.get(position));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        }
        return imageView;
    }

    /** An image cell as tall as it is wide. */
    static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
