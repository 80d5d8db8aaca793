/*
 * Binds one VideoBeen to a collection row: it fills the image, title and play count, and shows a
 * score label only for some items.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.view.fresco.SimpleView;

class CollectionViewHolder extends BaseViewHolder<VideoBeen> {
    final CollectionAdapter adapter;
    TextView scoreView;
    TextView playCount;
    TextView title;
    SimpleView image;

    public CollectionViewHolder(CollectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (SimpleView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        playCount = (TextView) itemView.findViewById(R.id.playNum);
        scoreView = (TextView) itemView.findViewById(R.id.score_pay);
    }

    @Override
    public void bind(int position, VideoBeen item) {
        image.setImageUrl(item.image);
        title.setText(item.title);
        playCount.setText(adapter.context.getString(R.string.play_time, item.playNum));
        // Both branches set the score view's visibility, so a recycled row never keeps the label
        // of its previous item. Role "2" with point "5" shows the label; role "1" or point "0"
        // hides it. Role and point must be non-null because equals is called on them.
        if (item.role.equals("2") && !item.point.equals("0")) {
            scoreView.setText(adapter.context.getString(R.string.video_score, item.point));
            scoreView.setVisibility(View.VISIBLE);
        } else {
            scoreView.setVisibility(View.GONE);
        }
    }
}
