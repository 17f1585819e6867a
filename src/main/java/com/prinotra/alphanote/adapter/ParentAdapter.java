/*
 * RecyclerView adapter for a row of category tabs. A Parent whose isSelect is 1 is drawn in bold
 * dark text with an orange underline; any other Parent is drawn in plain grey text with a
 * transparent underline. Binding records the selected row's position in selectedPosition. Each row
 * gets a ParentItemClickListener that forwards the Parent and its position to the optional
 * listener. The selection itself lives in the Parent objects, and the adapter never changes it.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Parent;

import java.util.List;

public class ParentAdapter extends  RecyclerView.Adapter<ParentAdapter.ParentViewHolder> {

    /**
     * Kept by reference and must not be null, because getItemCount reads its size.
     */
    private List<Parent> parents;
    private ParentClickListener listener;
    /**
     * Set only during binding, so it holds the last bound row whose isSelect is 1, and stays 0
     * until such a row is bound.
     */
    private int selectedPosition = 0;


    public ParentAdapter(List<Parent> parents) {
        this.parents = parents;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return parents.size();
    }

    public void setOnItemClickListener(ParentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atri_parent_item, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentViewHolder holder, int position) {
        holder.bind(listener, parents.get(position), position);
    }


    public interface ParentClickListener {
        void onItemClick(Parent bean, int position);
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View bottomView;
        public ParentViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_kinds);
            bottomView = itemView.findViewById(R.id.viewBottom);
        }

        public void bind(ParentClickListener listener, Parent parent, int position) {
            nameView.setText(parent.getName());
            TextPaint paint = nameView.getPaint();
            if (parent.getIsSelect() == 1) {
                // Writes the outer adapter's field from inside the holder; a later bind of another
                // selected row overwrites it.
                selectedPosition = position;
                paint.setFakeBoldText(true);
                // Both branches use size 15 sp, so selection changes only the boldness, the text
                // colour and the underline colour.
                nameView.setTextSize(15);
                nameView.setTextColor(Color.parseColor("#252525"));
                bottomView.setBackgroundColor(Color.parseColor("#ed6c00"));
            } else {
                paint.setFakeBoldText(false);
                nameView.setTextSize(15);
                nameView.setTextColor(Color.parseColor("#c3c3c3"));
                // A fully transparent ARGB colour hides the underline without changing the layout.
                bottomView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            itemView.setOnClickListener(new ParentItemClickListener(this, listener, parent, position));
        }
    }

}
