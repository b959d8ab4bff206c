/*
 * Shows HomeModel entries as home_listview rows with a title and a Picasso-loaded image, and opens
 * TipsActivity when a row is tapped. The click handler is attached once per holder in its
 * constructor. It reads the title from the row's text view at tap time instead of capturing an
 * entry at bind time, and passes that text as the "extra_title" extra.
 */
package com.ralnezo.shapeyou.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Models.HomeModel;
import com.ralnezo.shapeyou.R;
import com.ralnezo.shapeyou.Tips.TipsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HRecyclerAdapter extends RecyclerView.Adapter<HRecyclerAdapter.ViewHolder> {
    private ArrayList<HomeModel> data;
    private Context mContext;
    public HRecyclerAdapter(ArrayList<HomeModel> data, Context mContext) {
    this.data=data;
    this.mContext=mContext;

}
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext)
                .inflate(R.layout.home_listview, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeModel hm= data.get(position);
        holder.tv_category.setText(hm.getTitle());

        // The image is fitted to the ImageView's bounds and center-cropped, with no fade-in.
        Picasso.get().load(hm.getImg_url())
                .fit()
                .noFade()
                .centerCrop()
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return data !=null ? data.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_category;
        private ImageView imageView;

        public ViewHolder(View itemView){
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_home);
            tv_category=itemView.findViewById(R.id.tv_kegiatan);
            // Set in the constructor, so each holder gets one listener for its lifetime instead of
            // a new one on every bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row being removed or rebound has no position; the tap is then ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    final HomeModel h=data.get(getAdapterPosition());
                    Intent i=new Intent(mContext, TipsActivity.class);
                    // The text view holds the title written by this holder's most recent bind, so
                    // the extra matches the tapped row.
                    i.putExtra("extra_title",tv_category.getText().toString());
                    // No Intent flags are added, so this relies on mContext being an Activity;
                    // starting an activity from another kind of Context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    mContext.startActivity(i);
                }
            });
        }
    }
}
