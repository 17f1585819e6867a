/*
 * Fragment page that shows a horizontal row of child entries taken from its arguments and, when
 * one is tapped, sends a broadcast with the action in Constants.actionAtri and a message built
 * from the tapped position. The list is read once in onCreateView and handed to the adapter, which
 * reports taps back through onChildClick.
 */
package com.prinotra.alphanote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.AtriChildAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.AtriChildEntity;

import java.util.ArrayList;

public class AtriPageFragment extends Fragment implements AtriChildAdapter.AtriChildClickListener {

    private ArrayList<AtriChildEntity> entities;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.layout_page, null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView rcv_child = view.findViewById(R.id.rcv_child);
        rcv_child.setLayoutManager(mLayoutManager);
        // The arguments must hold a serializable ArrayList under the key "datas"; without
        // arguments, getArguments() returns null and this line throws.
        entities = (ArrayList<AtriChildEntity>) getArguments().getSerializable("datas");
        AtriChildAdapter adapter = new AtriChildAdapter(getActivity(), entities);
        adapter.setChildClickListener(this);
        rcv_child.setAdapter(adapter);

        return view;
    }

    @Override
    public void onChildClick(AtriChildEntity data, int p) {
        Intent intent = new Intent(Constants.actionAtri);
        // The "msg" extra is the literal prefix followed by the position, so tapping position 2
        // gives the prefix and then "2".
        intent.putExtra("msg", "消息" + p);
        getActivity().sendBroadcast(intent);
    }
}
