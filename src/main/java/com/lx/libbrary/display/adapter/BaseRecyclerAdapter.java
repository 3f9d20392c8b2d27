/*
 * Base adapter for UltimateRecyclerView lists that keeps its rows in a public ArrayList and
 * reports the item count from it. Inserts and clearing go through the inherited insertInternal and
 * clearInternal helpers, with addAll appending one element at a time.
 */
package com.lx.libbrary.display.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lx.libbrary.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<E> extends UltimateViewAdapter {
    public ArrayList<E> items = new ArrayList<>();
    public int selectedPosition = -1;
    private int headerCount = 0;
    public Context context;
    public LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        // No footer or header holders are built here; both factories return null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public ArrayList<E> getItems() {
        return items;
    }

    public int getDataSize() {
        return items.size();
    }

    public E getItemData(int position) {
        E e = null;
        // A position at or past the end logs and yields null; a negative position is not checked,
        // so ArrayList.get throws.
        if (position < items.size()) {
            e = items.get(position);
        } else {
            LogUtil.debug("getItemData , position=" + position);
        }
        return e;
    }

    public void addAll(ArrayList<E> arrayList) {
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                // Each element is inserted at the current size, so the batch is appended in order;
                // a null list adds nothing.
                addItem(arrayList.get(i), getDataSize());
            }
        }
    }

    public void addItem(E e, int position) {
        insertInternal(items, e, position);
    }

    public void clear() {
        clearInternal(items);
    }
}
