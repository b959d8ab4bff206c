/*
 * Shows HomeModel entries in home_listview rows with a title and a Picasso-loaded image. Only the
 * image reacts to taps. Each bind gives it a listener that shows a toast with the title currently
 * in the row's text view, and the row view itself gets no listener.
 */
package com.ralnezo.shapeyou.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Models.HomeModel;
import com.ralnezo.shapeyou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class recentHRecyclerAdapter extends RecyclerView.Adapter<recentHRecyclerAdapter.ViewHolder> {
    private ArrayList<HomeModel> data;
    private Context mContext;

    public recentHRecyclerAdapter(ArrayList<HomeModel> data, Context mContext) {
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

        // The image is fitted and center-cropped to the ImageView's bounds, without the fade-in.
        Picasso.get().load(hm.getImg_url())
                .fit()
                .noFade()
                .centerCrop()
                .into(holder.imageView);

        // Every bind replaces the previous listener. The toast reads holder.tv_category when
        // tapped, so after scrolling it names the entry the recycled holder now shows, not the one
        // bound first.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "You clicked " + holder.tv_category.getText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows.
        return data !=null ? data.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_category;
        private ImageView imageView;

        public ViewHolder(View itemView){
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_home);
            tv_category=itemView.findViewById(R.id.tv_kegiatan);
        }
    }
}
