/*
 * Lists asked questions with their text and creation time, and makes each row open
 * QuestionOnLineActivity for its question. The adapter owns its list, which addQuestions appends
 * to and clearQuestions empties. Every getView call attaches a fresh QuestionClickListener bound
 * to that position's question, so a recycled row always opens the question it currently shows.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 疑问及解答列表
 */
public class QuestionAdapter3 extends BaseAdapter implements ApiConstants {
    private List<QuestionBeen> questions;
    Context context;
    private BitmapDisplayConfig displayConfig;
    private DisplayImageOptions imageOptions;

    public QuestionAdapter3(Context context) {
        this.context = context;
        questions = new ArrayList<>();
    }

    public void clearQuestions() {
        if (questions != null) {
            questions.clear();
            notifyDataSetChanged();
        }
    }

    public void addQuestions(List<QuestionBeen> questions) {
        // A null batch is ignored with no redraw, but an empty one still triggers
        // notifyDataSetChanged.
        if (questions != null) {
            this.questions.addAll(questions);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder3 holder = null;
        if (convertView == null) {
            holder = new QuestionViewHolder3(this);
            convertView = LayoutInflater.from(context).inflate(com.elrivia.windflower_doctor.R.layout.item_history_ask, null);
            holder.commitText = (TextView) convertView.findViewById(com.elrivia.windflower_doctor.R.id.tv_commit);
            holder.timeText = (TextView) convertView.findViewById(com.elrivia.windflower_doctor.R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder3) convertView.getTag();
        }
        // The question is read once and shared by the text views and the click listener, so all
        // three always refer to the same entry.
        QuestionBeen question = questions.get(position);
        holder.commitText.setText(question.text);
        holder.timeText.setText(question.createTime);

        // The listener is replaced on every bind rather than kept in the holder, because one
        // holder serves many positions over time.
        convertView.setOnClickListener(new QuestionClickListener(this, question));
        return convertView;
    }
}
