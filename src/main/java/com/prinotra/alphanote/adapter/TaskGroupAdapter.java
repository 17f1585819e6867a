/*
 * Lists task groups, showing each group's name and task count, with an arrow only on the selected
 * group; the caller's list is stored as is and drives getItemCount. Each bind attaches a
 * TaskGroupClickListener that holds the row's position. That listener calls clearSelection,
 * selects one group and then tells OnTaskGroupSelectListener, so a click leaves exactly one group
 * selected.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.TaskGroupEntity;

import java.util.List;

public class TaskGroupAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Owned by the caller; TaskGroupClickListener reads it directly.
     */
    List<TaskGroupEntity> groups;
    private Context context;
    OnTaskGroupSelectListener listener;

    public TaskGroupAdapter(Context context, List<TaskGroupEntity> names, OnTaskGroupSelectListener listener) {
        inflater = LayoutInflater.from(context);
        this.groups = names;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TaskGroupViewHolder holder1 = (TaskGroupViewHolder) holder;
        holder1.nameView.setText(groups.get(position).getName());

        holder1.arrowView.setVisibility(groups.get(position).isSelected() ? View.VISIBLE : View.GONE);
        // Concatenating with "" passes a String; setText with a bare int would treat it as a
        // string resource id.
        holder1.countView.setText("" + groups.get(position).getTaskCount());

        // Set again on every bind, so the listener carries the row's current position.
        holder1.itemView.setOnClickListener(new TaskGroupClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_item_task_group_layout, parent, false);
        return new TaskGroupViewHolder(view);
    }

    private class TaskGroupViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView countView;
        ImageView arrowView;

        public TaskGroupViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.task_group_name);
            countView = (TextView) itemView.findViewById(R.id.task_group_count);
            arrowView = (ImageView) itemView.findViewById(R.id.task_group_arrow);
        }
    }

    final void clearSelection() {
        // Resets the flags only; redrawing is left to the caller's notifyDataSetChanged.
        for (TaskGroupEntity group : groups) {
            group.setSelected(false);
        }
    }


    public interface OnTaskGroupSelectListener {
        /**
         * Receives the index in groups of the clicked row.
         */
        void onTaskGroupSelected(int position);
    }

}
