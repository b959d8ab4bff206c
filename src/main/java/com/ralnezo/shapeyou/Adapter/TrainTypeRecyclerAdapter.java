/*
 * Lists TrainModel entries as train_item rows with a pose name, a duration and an image, and opens
 * WorkListActivity for the tapped row. Binding writes the duration into tv_duration and hides it
 * and tv_minute when the duration is 20. The click handler reads the name and the duration back
 * from those text views and adds the model's image URL and description. The countdown extra
 * therefore depends on tv_duration still holding the text that onBindViewHolder wrote.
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

import com.ralnezo.shapeyou.Models.TrainModel;
import com.ralnezo.shapeyou.R;
import com.ralnezo.shapeyou.Workout.WorkListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TrainTypeRecyclerAdapter extends RecyclerView.Adapter<TrainTypeRecyclerAdapter.ViewHolder> {
    private ArrayList<TrainModel> data;
    private Context mContext;



    public TrainTypeRecyclerAdapter(ArrayList<TrainModel> data, Context mContext) {
        this.data=data;
        this.mContext=mContext;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext)
                .inflate(R.layout.train_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrainModel tm= data.get(position);
        holder.tv_type.setText(tm.getPoseName());
        holder.tv_duration.setText(String.valueOf(tm.getDuration()));
        //Hilangkan text hurung jika duration 20
        int visibility = tm.getDuration() == 20 ? View.GONE : View.VISIBLE;
        // One value drives both views: a duration of 20 gives GONE for the number and tv_minute,
        // and a duration of 30 gives VISIBLE. It is reapplied on every bind, so a recycled row
        // does not keep a hidden state from an earlier entry.
        holder.tv_duration.setVisibility(visibility);
        holder.tv_minute.setVisibility(visibility);

        Picasso.get().load(tm.getImg_url())
                .fit()
                .noFade()
                .centerCrop()
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return data !=null ? data.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_type,tv_duration,tv_minute;
        private String desc;
        private ImageView imageView;

        public ViewHolder(View itemView){
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_type);
            tv_type=itemView.findViewById(R.id.tv_foodDesc);
            tv_duration=itemView.findViewById(R.id.tv_duration);
            tv_minute=itemView.findViewById(R.id.textview8);
            // Attached once per holder; a tap during removal, when there is no adapter position,
            // is ignored by the check below.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    final TrainModel tm = data.get(getAdapterPosition());
                    Intent i = new Intent(mContext, WorkListActivity.class);
                    // title and type both come from tv_type, so extra_title and extra_train always
                    // carry the same pose name.
                    String title = tv_type.getText().toString();
                    String type = tv_type.getText().toString();
                    String img = tm.getImg_url();
                    // The number is read back from the text view even when it is hidden, where it
                    // still holds the bound value: "20" becomes 20. Integer.parseInt throws
                    // NumberFormatException if the text is not an integer.
                    int countdown = Integer.parseInt(tv_duration.getText().toString());
                    // desc is a holder field, so it is cleared when the model has no description.
                    if(tm.getDesc() != null) {
                        desc = tm.getDesc();
                    } else {
                        desc = null;
                    }

                    i.putExtra("extra_title",title);
                    i.putExtra("extra_train",type);
                    i.putExtra("extra_img",img);
                    i.putExtra("countdown", countdown);
                    // putExtra accepts a null String, so the receiving activity gets null for
                    // extra_desc when the model has no description.
                    i.putExtra("extra_desc", desc);
                    mContext.startActivity(i);
                }
            });
        }
    }
}
