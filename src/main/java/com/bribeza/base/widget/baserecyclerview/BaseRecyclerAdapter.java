/*
 * Holds the adapter's items in a list and reports its size as the item count; subclasses create
 * and bind the rows using the inflater taken from the activity passed in. None of the list edits
 * here notify the adapter of changes.
 */
package com.bribeza.base.widget.baserecyclerview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> data = new ArrayList<>();
    protected LayoutInflater inflater = null;
    protected Activity activity = null;

    public BaseRecyclerAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void refresh() {}

    public void removeAt(int index) {
        data.remove(index);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list is ignored; anything else, duplicates included, is appended to the end.
     */
    public void addAll(List<T> newData) {
        if (null == newData) {
            return;
        }
        data.addAll(newData);
    }

    public List<T> getData() {
        return data;
    }

    public int indexOf(T t) {
        return data.indexOf(t);
    }

    public void clear() {
        data.clear();
    }

    /**
     * Returns null for a position at or past the end instead of throwing: with 3 items, position 3
     * gives null.
     */
    public T getItem(int position) {
        if (data == null) {
            return null;
        }
        if (position < getItemCount()) {
            return data.get(position);
        }
        return null;
    }

}
