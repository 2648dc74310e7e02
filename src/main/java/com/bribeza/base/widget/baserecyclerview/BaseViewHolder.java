/*
 * Holds a row view together with the ViewGroup it was created for, exposed as the public field
 * parent.
 */
package com.bribeza.base.widget.baserecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup parent;

    public BaseViewHolder(View itemView, ViewGroup viewGroup) {
        super(itemView);
        parent = viewGroup;
    }
}
