/*
 * Shows TrainModel entries as train_item rows for display only. Each row gets the pose name, the
 * duration followed by the fixed label "Second", and a drawable resource image. This adapter
 * attaches no click handling to its rows.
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

import com.ralnezo.shapeyou.Models.TrainModel;
import com.ralnezo.shapeyou.R;

import java.util.ArrayList;

public class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutListAdapter.ViewHolder> {
    private ArrayList<TrainModel> data;
    private Context mContext;

    public WorkoutListAdapter(ArrayList<TrainModel> data, Context mContext) {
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
        // String.valueOf is needed because setText with an int argument looks up a string resource
        // id.
        holder.tv_duration.setText(String.valueOf(tm.getDuration()));
        // tv_minute is relabelled on every bind and its visibility is never changed here.
        holder.tv_minute.setText("Second");
        // getDrawable is used as a drawable resource id and must name a resource in this app.
        holder.imageView.setImageResource(tm.getDrawable());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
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
        }
    }
}
