/*
 * Reuses the list_food row layout to list food types. Each row shows the entry's type and icon and
 * hides the calorie, serving and two further text views. A tap anywhere on a row goes to a static
 * ClickListener set by setOnItemClickListener, with the adapter position and the row view.
 */
package com.ralnezo.shapeyou.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Models.FoodModel;
import com.ralnezo.shapeyou.R;

import java.util.ArrayList;

public class FoodTypeAdapter extends RecyclerView.Adapter<FoodTypeAdapter.ViewHolder> {
    private ArrayList<FoodModel> data;
    private Context mContext;

    public FoodTypeAdapter(ArrayList<FoodModel> data, Context mContext) {
        this.data=data;
        this.mContext=mContext;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext)
                .inflate(R.layout.list_food, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FoodModel food= data.get(position);
        holder.tv_foodName.setText(food.getType());
        // GONE is applied on every bind, and nothing here makes these views visible again, so a
        // recycled holder always ends up in the same state; GONE also frees their space in the
        // row.
        holder.tv_cals.setVisibility(View.GONE);
       holder.iv_icon.setImageResource(food.getIcon());
        holder.tv_serving.setVisibility(View.GONE);
        // textView17 and textView19 are looked up in the holder only so they can be hidden here.
        holder.tv17.setVisibility(View.GONE);
        holder.tv19.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // data must be non-null; a null list throws here.
        return data.size();
    }

    /**
     * Static, so the last listener set serves every instance of this adapter.
     */
    private static ClickListener mListener;
    public void setOnItemClickListener(ClickListener mListener) { FoodTypeAdapter.mListener = mListener; }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_foodName,tv_cals,tv_serving,tv17,tv19;
        ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_foodName=itemView.findViewById(R.id.tv_foodName);
            tv_cals=itemView.findViewById(R.id.tv_cals);
            tv_serving=itemView.findViewById(R.id.tv_serving);
            iv_icon=itemView.findViewById(R.id.iv_type);
            tv17=itemView.findViewById(R.id.textView17);
            tv19=itemView.findViewById(R.id.textView19);

            itemView.setFocusable(true);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener must already be set, and the position can be RecyclerView.NO_POSITION
            // while the row is being removed.
            mListener.onItemClick(ViewHolder.this.getAdapterPosition(), view);
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
