/*
 * Plain RecyclerView view holder for child rows; it only passes the row view to the base class.
 */
package com.alrolio.endocrino.Model.expandable_recycler_view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
