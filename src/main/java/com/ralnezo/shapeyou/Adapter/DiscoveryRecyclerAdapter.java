/*
 * Turns a list of DiscoveryModel entries into list_discovery rows, filling two text views and
 * loading each entry's image URL with Picasso. A tap on the image shows a toast naming the row's
 * title. A tap elsewhere on the row goes to the ListClickListener given to setOnItemClickListener,
 * together with the row's adapter position and title. That listener sits in a static field, so
 * every instance of this adapter shares it and the last call to setOnItemClickListener wins.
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

import com.ralnezo.shapeyou.Models.DiscoveryModel;
import com.ralnezo.shapeyou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DiscoveryRecyclerAdapter extends RecyclerView.Adapter<DiscoveryRecyclerAdapter.ViewHolder> {

    private ArrayList<DiscoveryModel> data;
    private Context mContext;

    /**
     * Keeps the list passed in as it is; mContext is used both to inflate rows and to show the
     * toast.
     */
    public DiscoveryRecyclerAdapter(ArrayList<DiscoveryModel> data, Context mContext) {
        this.data=data;
        this.mContext=mContext;

    }
    @Override
    public DiscoveryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext)
                .inflate(R.layout.list_discovery, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        DiscoveryModel dh = data.get(position);

        viewHolder.tv_judul_category.setText(dh.getJudul_category());
        viewHolder.tv_ket_category.setText(dh.getKet_category());
        // fit() sizes the image to the ImageView's measured bounds and centerCrop() fills those
        // bounds, cropping what overflows; noFade() shows the image without the fade-in animation.
        Picasso.get().load(dh.getImg_url())
                .fit()
                .noFade()
                .centerCrop()
                .into(viewHolder.iv_category);

        // A new listener is set on every bind and replaces the one from this holder's previous
        // binding. Because the image handles its own taps, a tap on it does not reach the row
        // listener set in ViewHolder.
        viewHolder.iv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "You clicked " + viewHolder.tv_judul_category.getText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView gets 0 rows instead of a
        // NullPointerException.
        return data !=null ? data.size():0;
    }
    private static ListClickListener mListener;
    public void setOnItemClickListener(ListClickListener mListener) { DiscoveryRecyclerAdapter.mListener = mListener; }

    /**
     * An inner (non-static) class, so each holder can reach the adapter's static listener. Only
     * the row view is registered as its click target; the image gets its listener in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tv_judul_category,tv_ket_category;
        private ImageView iv_category;

        public ViewHolder(View itemView){
            super(itemView);
            tv_judul_category=itemView.findViewById(R.id.tv_kegiatan);
            tv_ket_category=itemView.findViewById(R.id.tv_ket_category);
            iv_category=itemView.findViewById(R.id.iv_category);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setOnItemClickListener must be called before a row can be clicked. The position can
            // be RecyclerView.NO_POSITION (-1) while the row is being removed. The title is this
            // row's own, as bound.
            mListener.onItemClick(ViewHolder.this.getAdapterPosition(), view, tv_judul_category.getText().toString());
        }
    }

    public interface ListClickListener {
        void onItemClick(int position, View v, String title);

    }
}
