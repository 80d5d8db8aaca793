/*
 * Builds item views for a wheel from text that subclasses supply through getItemText and
 * getItemsCount. getView reuses the recycled view or creates one from itemResourceId. It then
 * finds the TextView that holds the text through textViewResourceId and fills it. Color, size and
 * centering are applied only when the item is a TextView built in code. The resource ids and style
 * fields are mutable and read on each getView call, so setters affect only views produced
 * afterwards.
 */
package com.elrivia.windflower_doctor.view.whell.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 抽象一个文本类型的转轮适配器
 */
public abstract class AbstractTextWheelAdapter extends ObservableWheelAdapter {
    /**
     * Item-resource marker meaning "build a bare TextView in code" instead of inflating a layout;
     * it is the default item resource.
     */
    public static final int TEXT_RESOURCE = -1;
    /**
     * As an item resource it means "no view"; as a text resource it means "the item view itself is
     * the text view". emptyItemResourceId starts at this value.
     */
    protected static final int EMPTY_RESOURCE = 0;

    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int DEFAULT_SELECTED_TEXT_COLOR = 0xFF700070;
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    protected LayoutInflater inflater;

    protected int itemResourceId;
    protected int textViewResourceId;
    protected int emptyItemResourceId;
    /**
     * Both style fields are read only by configureTextView. textSize goes to
     * TextView.setTextSize(float), so it is in scaled pixels.
     */
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    /**
     * With these defaults each item becomes a new TextView that itself holds the text.
     */
    protected AbstractTextWheelAdapter(Context context) {
        this(context, TEXT_RESOURCE);
    }

    protected AbstractTextWheelAdapter(Context context, int itemResource) {
        this(context, itemResource, EMPTY_RESOURCE);
    }

    protected AbstractTextWheelAdapter(Context context, int itemResource, int textResource) {
        this.context = context;
        itemResourceId = itemResource;
        textViewResourceId = textResource;

        // The inflater is fetched once here and used for every layout-backed item view.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 在滑动转轮内部创建item的视图.
     */
    private View createItemView(int resource, ViewGroup parent) {
        // EMPTY_RESOURCE gives null and TEXT_RESOURCE a fresh TextView. Any other value is
        // inflated as a layout without attaching it to parent, leaving the adding to the wheel.
        View view;
        switch (resource) {
            case EMPTY_RESOURCE:
                return null;
            case TEXT_RESOURCE:
                view = new TextView(context);
                break;
            default:
                view = inflater.inflate(resource, parent, false);
        }
        return view;
    }

    /**
     * With text resource EMPTY_RESOURCE the view itself is used if it is a TextView, and null
     * otherwise; any other id is looked up inside the view. A non-TextView under that id raises
     * ClassCastException, which is rethrown as IllegalStateException.
     */
    private TextView getTextView(View view, int textResource) {
        TextView text = null;
        try {
            if (textResource == EMPTY_RESOURCE && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != EMPTY_RESOURCE) {
                text = (TextView) view.findViewById(textResource);
            }
            return text;
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }

    @Override
    public View getView(int resource, View convertView, ViewGroup parent) {
        // resource is treated as an item position; positions outside 0 to getItemsCount() - 1
        // return null instead of a view.
        if (resource >= 0 && resource < getItemsCount()) {
            View view = convertView;
            // A view is created only when none is recycled, so a reused view keeps the layout it
            // was first built with.
            if (view == null) {
                view = createItemView(itemResourceId, parent);
            }
            TextView text = getTextView(view, textViewResourceId);

            // A null text view, such as an inflated layout without the given id, leaves the view
            // unfilled, but the view is still returned.
            if (text != null) {
                // The padding is in pixels and applies to every filled item, inflated ones
                // included.
                text.setPadding(0, 15, 0, 15);
                CharSequence itemText = getItemText(resource);
                // Null text is shown as empty so a recycled view does not keep its previous item's
                // text.
                if (itemText == null) {
                    itemText = "";
                }
                text.setText(itemText);
                // Styling applies only to TextViews built in code, so inflated layouts keep their
                // own appearance.
                if (itemResourceId == TEXT_RESOURCE) {
                    configureTextView(text);
                }
            }
            return view;
        }
        return null;
    }

    /**
     * 转轮前加一个空的view项
     */
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // Same recycle-or-create path as getView, but using emptyItemResourceId. With its default
        // EMPTY_RESOURCE, a null convertView yields null.
        View view = convertView;
        if (view == null) {
            view = createItemView(emptyItemResourceId, parent);
        }
        if (emptyItemResourceId == TEXT_RESOURCE && view instanceof TextView) {
            configureTextView((TextView)view);
        }
        return view;
    }

    /**
     * 定义view的外观属性
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        // Fixes each item to a single line of text.
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setItemResourceId(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int getItemResourceId() {
        return itemResourceId;
    }

    public void setTextViewResourceId(int textViewResourceId) {
        this.textViewResourceId = textViewResourceId;
    }

    public int getTextViewResourceId() {
        return textViewResourceId;
    }

    public int getEmptyItemResourceId() {
        return emptyItemResourceId;
    }

    public void setEmptyItemResourceId(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    protected abstract CharSequence getItemText(int pos);
}
