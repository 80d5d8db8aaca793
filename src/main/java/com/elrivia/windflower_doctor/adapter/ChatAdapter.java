/*
 * Backs a ListView of consultation messages. Each DialogueBeen row inflates one of two layouts,
 * depending on whether the doctor sent it, and then shows a voice clip, text or an image grid.
 * Voice rows queue their clip with the shared DownloadManager when bound. AudioClickListener later
 * finds that download by URL and plays it through this adapter's single AudioPlayer. Avatar and
 * image taps go to HistoryClickListener and ImagePreviewListener, which read context, userId and
 * player from this adapter's package-private fields. Older messages come in through prependItems
 * and newer ones through appendItems.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.download.DownloadManager;
import com.elrivia.windflower_doctor.download.DownloadService;
import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.view.MyGridView;
import com.elrivia.windflower_doctor.util.AudioPlayer;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.ProgressDialog;
import com.elrivia.windflower_doctor.view.RoundedImageView;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天
 *
 */
public class ChatAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<DialogueBeen> dialogues;

    private DisplayImageOptions imageOptions;

    private DownloadManager downloadManager;
    /**
     * Read once when the adapter is built, so a later mount or unmount does not change where voice
     * files are saved.
     */
    private boolean externalStorageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    /**
     * Package-private so the listener classes can start activities and show popups from it; the
     * constructor casts it to BaseActivity.
     */
    Context context;
    /**
     * HistoryClickListener reads this at tap time, so setUserId also changes where rows bound
     * earlier navigate.
     */
    String userId;
    private ListView listView;

    /**
     * One player serves every row, so stopAudio halts a clip started from any row.
     */
    AudioPlayer player;

    private ProgressDialog progressDialog;


    /**
     * Does nothing when no clip is currently playing.
     */
    public void stopAudio() {
        if (player.isPlaying()) {
            player.stop();
        }
    }

    public ChatAdapter(Context context, String userId, ListView listView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.userId = userId;
        this.listView = listView;
        dialogues = new ArrayList<DialogueBeen>();

        downloadManager = DownloadService.getDownloadManager(context);
        player = new AudioPlayer();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Any Context other than a BaseActivity makes this cast throw ClassCastException.
        progressDialog = new ProgressDialog((BaseActivity) context, width, height);

        // Loading, failure and empty-URL states all show the same placeholder, and avatars are
        // cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_img)
                .showImageOnFail(R.drawable.loading_img)
                .showImageForEmptyUri(R.drawable.loading_img)
                .cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Measuring with UNSPECIFIED specs gives the view's natural width with no parent limit, so
     * getView can use it on views that may not be laid out yet.
     */
    public static int measureWidth(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredWidth();
    }

    /**
     * Adds newer messages at the end; a null or empty list leaves the data untouched and triggers
     * no redraw.
     */
    public void appendItems(List<DialogueBeen> data) {
        if (data != null && !data.isEmpty()) {
            dialogues.addAll(data);
            this.notifyDataSetChanged();

        }
    }

    /**
     * Puts older messages before the current ones by building a new list, so the given order is
     * kept and the adapter's list object is replaced rather than edited.
     */
    public void prependItems(List<DialogueBeen> data) {
        if (data != null && !data.isEmpty()) {
            List<DialogueBeen> temp = new ArrayList<>();
            temp.addAll(data);
            temp.addAll(dialogues);
            dialogues = temp;
            this.notifyDataSetChanged();

        }
    }

    public void clearItems() {
        dialogues.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dialogues.size();
    }

    @Override
    public Object getItem(int position) {
        return dialogues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * There are two layouts, chat_to_item and chat_from_item. The ListView hands back a
     * convertView only from a row of the same type, which keeps a recycled view's layout matching
     * isDoctor in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Doctor rows are type 0 and all other rows are type 1; -1 comes back only when the list is
     * empty.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if (dialogues.isEmpty() || dialogues.size() <= 0) {
            type = -1;
        } else {
            DialogueBeen item = dialogues.get(position);
            type = item.isDoctor ? 0 : 1;
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final DialogueBeen dialogue = dialogues.get(position);
        ChatViewHolder viewHolder = null;
        // Child views are looked up once per inflated row and kept in its tag; recycled rows reuse
        // them.
        if (convertView == null) {
            viewHolder = new ChatViewHolder(this);
            if (dialogue.isDoctor) {
                convertView = inflater.inflate(R.layout.chat_to_item, null);
            } else {
                convertView = inflater.inflate(R.layout.chat_from_item, null);
            }
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.voiceTimeView = (TextView) convertView.findViewById(R.id.voice_time);
            viewHolder.avatarView = (RoundedImageView) convertView.findViewById(R.id.iv_user_image);

            viewHolder.imageGrid = (MyGridView) convertView.findViewById(R.id.gridview);
            viewHolder.voiceIcon = (ImageView) convertView.findViewById(R.id.voice_img);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.contentBox = (LinearLayout) convertView.findViewById(R.id.content_box);
            viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.img_layout);
            viewHolder.historyView = (TextView) convertView.findViewById(R.id.history_text);
            viewHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.user_infermation_layout);
            viewHolder.sickInfoView = (TextView) convertView.findViewById(R.id.sick_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }

        // Every optional part is hidden and the minimum width is reset on each bind, because a
        // recycled row may still show a previous message's voice icon, images, name, history label
        // or widened bubble.
        viewHolder.contentView.setVisibility(View.GONE);
        viewHolder.voiceIcon.setVisibility(View.GONE);
        viewHolder.voiceTimeView.setVisibility(View.GONE);
        viewHolder.imageLayout.setVisibility(View.GONE);
        viewHolder.nameView.setVisibility(View.GONE);
        viewHolder.historyView.setVisibility(View.GONE);
        viewHolder.sickInfoView.setVisibility(View.GONE);
        viewHolder.timeView.setText(dialogue.createTime);
        viewHolder.contentBox.setMinimumWidth(0);
        if (!dialogue.isDoctor) {
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(formatUserInfo(dialogue));
            // The history label shows only on a patient's first message, and only while the list
            // has no header views.
            if (dialogue.isFirst && listView.getHeaderViewsCount() == 0) {
                viewHolder.historyView.setVisibility(View.VISIBLE);
            }
        }

        SystemApplication.getInstance().imageLoader.displayImage(dialogue.imgUrl, viewHolder.avatarView, imageOptions);
        // A new listener on each bind ties the avatar tap to this row's message; it navigates only
        // for patient messages.
        viewHolder.avatarView.setOnClickListener(new HistoryClickListener(this, dialogue));

        // Voice takes priority: when audio is set, the message's text and images are not shown.
        if (!StringUtils.isBlank(dialogue.audio)) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            final int widthContent = measureWidth(viewHolder.contentBox);
            // The spare width left after the info column, a 100 px margin and the bubble itself is
            // split into 60 steps by integer division. Example: a 1080 px screen, a 200 px info
            // column and a 160 px bubble give (1080-200-100-160)/60 = 10.
            final int currentWidth = (width - measureWidth(viewHolder.infoLayout) - 100 - widthContent) / 60;
            String filePath = "";
            // A fresh timestamp names the file on each bind, so each call gives a new target path
            // for the same URL.
            if (externalStorageMounted) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/." + context.getPackageName() + "/.audio" + "/"
                        + System.currentTimeMillis() + ".amr";
            } else {
                filePath = context.getFilesDir().getAbsolutePath() + "/.audio" + "/"
                        + System.currentTimeMillis() + ".amr";
            }
            try {
                // The URL key is the trimmed audio value plus ".amr", and AudioClickListener
                // queries the download table with the identical string, so the two must change
                // together. A DbException is only logged, and the row is still shown.
                downloadManager.addNewDownload(dialogue.audio.toString().trim()
                        + ".amr", "windflower_doctor", filePath, true, false, null);
            } catch (DbException e) {
                Logger.log(e.toString());
            }
            viewHolder.voiceTimeView.setVisibility(View.VISIBLE);
            viewHolder.voiceTimeView.setText(dialogue.size + "\"");
            viewHolder.voiceIcon.setVisibility(View.VISIBLE);
            Log.i("tag", "currentWidth-->" + currentWidth + "--size--->" + dialogue.size + "---widthContent--->" + widthContent);
            // size must parse as a decimal integer, or parseInt throws. With the example step of
            // 10, size 12 gives a minimum width of 12 × 10 + 160 = 280, and size 60 gives 760,
            // close to the 780 px left beside the info column and margin.
            viewHolder.contentBox.setMinimumWidth(Integer.parseInt(dialogue.size) * currentWidth + widthContent);

            // The voice icon is passed in so the click can animate it; the listener trims the raw
            // audio value and adds the suffix itself.
            viewHolder.contentBox.setOnClickListener(new AudioClickListener(this, viewHolder.voiceIcon, dialogue.audio));

        } else {
            // Clears any listener left by a voice message that earlier used this recycled row.
            viewHolder.contentBox.setOnClickListener(null);

            if (!StringUtils.isBlank(dialogue.text)) {
                viewHolder.contentView.setFocusableInTouchMode(true);
                viewHolder.contentView.setFocusable(true);
                viewHolder.contentView.setClickable(true);
                viewHolder.contentView.setLongClickable(true);
                viewHolder.contentView.setMovementMethod(ArrowKeyMovementMethod.getInstance());
                viewHolder.contentView.setVisibility(View.VISIBLE);
                viewHolder.contentView.setText(dialogue.text,
                        TextView.BufferType.SPANNABLE);
            }
            //图片
            if (dialogue.images != null && dialogue.images.size() > 0) {
                // A transparent selector hides the grid's pressed highlight when an image is
                // tapped.
                viewHolder.imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                // One or two images get one column each and a grid width of (px125 + px10) ×
                // count. Three or more images use 3 columns and a width of (px125 + px10) × 3.
                int columns = Math.min(dialogue.images.size(), 3);
                viewHolder.imageGrid.setNumColumns(columns);
                // 根据图片张数，设置gridview的大小
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.imageGrid
                        .getLayoutParams();
                linearParams.width = (context.getResources()
                        .getDimensionPixelSize(R.dimen.px125) + context
                        .getResources().getDimensionPixelSize(
                                R.dimen.px10))
                        * columns;
                viewHolder.imageGrid.setLayoutParams(linearParams);
                viewHolder.imageLayout.setVisibility(View.VISIBLE);
                // A new grid adapter on each bind makes the grid show this message's images rather
                // than those of a recycled row.
                DialogueAdapter adapter = new DialogueAdapter(dialogue.images, context);
                // The listener indexes dialogue.images by the tapped grid position.
                viewHolder.imageGrid.setOnItemClickListener(new ImagePreviewListener(this, dialogue.images));
                viewHolder.imageGrid.setAdapter(adapter);
            }

        }
        return convertView;
    }

    /**
     * Builds the patient line from nickname, age and role, skipping each one that is empty; a null
     * message gives an empty string.
     */
    private String formatUserInfo(DialogueBeen dialogue) {
        StringBuffer sb = new StringBuffer("");
        if (dialogue == null) {
            return sb.toString();
        }
        if (!TextUtils.isEmpty(dialogue.nick)) {
            // A nickname of four or more characters keeps its first three and adds ***, so
            // "abcdef" becomes "abc***", while "abc" stays whole. Three spaces follow the
            // nickname.
            if (dialogue.nick.length() >= 4) {
                sb.append(dialogue.nick.substring(0, 3));
                sb.append("***");
            } else {
                sb.append(dialogue.nick);
            }
            sb.append("   ");
        }
        // Example: nick "abc", age "30" and role "R" give "abc   30岁  R".
        if (!TextUtils.isEmpty(dialogue.age)) {
            sb.append(dialogue.age).append("岁  ");
        }
        if (!TextUtils.isEmpty(dialogue.role)) {
            sb.append(dialogue.role);
        }
        return sb.toString();
    }

}
