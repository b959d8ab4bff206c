/*
 * Renders FoodModel entries as list_food rows showing name, calories, serving and an icon, and
 * reports taps and long presses to a static ListClickListener set by setOnItemClickListener. A tap
 * passes only the position and view, so the listener has to fetch the entry itself, for example
 * through getItem. A long press looks the entry up again by layout position and passes its name,
 * time and id as well. Because the listener field is static, all instances of this adapter report
 * to whichever listener was set last.
 */
package com.ralnezo.shapeyou.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Models.FoodModel;
import com.ralnezo.shapeyou.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

public class FoodListAdapter extends RecyclerView.Adapter<FoodListAdapter.ViewHolder> {
    private ArrayList<FoodModel> data;
    private Context mContext;
    private FirebaseAuth mAuth;
    private DatabaseReference dbUser;

    public FoodListAdapter(ArrayList<FoodModel> data, Context mContext) {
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
        // The entry is looked up by the holder's adapter position instead of the position
        // parameter; during an ordinary bind the two are equal.
        final FoodModel food= data.get(holder.getAdapterPosition());

        holder.tv_foodName.setText(food.getFood_name());
        // The values are turned into strings first, because setText given an int treats it as a
        // string resource id rather than text to show.
        holder.tv_cals.setText(String.valueOf(food.getCalories()));
        // getIcon is passed on as a drawable resource id, so it must name a resource of this app.
        holder.iv_icon.setImageResource(food.getIcon());
        holder.tv_serving.setText(String.valueOf(food.getServing()));

    }

    @Override
    public int getItemCount() {
       // data must be non-null here; unlike the null check in the other adapters, a null list
       // throws as soon as the RecyclerView asks for the count.
       return data.size();
    }

    private static ListClickListener mListener;
    public void setOnItemClickListener(ListClickListener mListener) { FoodListAdapter.mListener = mListener; }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        TextView tv_foodName,tv_cals,tv_serving;
        ImageView iv_icon;
        ConstraintLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_foodName=itemView.findViewById(R.id.tv_foodName);
            tv_cals=itemView.findViewById(R.id.tv_cals);
            tv_serving=itemView.findViewById(R.id.tv_serving);
            iv_icon=itemView.findViewById(R.id.iv_type);
            container=itemView.findViewById(R.id.list_food_container);

            // Focusable and clickable let the row receive both the click and the long-click
            // listener registered below.
            itemView.setFocusable(true);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) while the row is being removed,
            // and setOnItemClickListener must have been called first.
            mListener.onItemClick(ViewHolder.this.getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // The layout position is the one the user sees on screen; it is checked against
            // NO_POSITION before it is used to index data.
            final int pos = ViewHolder.this.getLayoutPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // A long press is reported only for an entry that has both a time and a name, with
                // that entry's own time and id.
                FoodModel f = data.get(ViewHolder.this.getLayoutPosition());
                if(f.getFood_time() != null && f.getFood_name() !=null){
                String foodName = f.getFood_name();

                mListener.onLongClick(pos, view, foodName, f.getFood_time(), f.getId());
                }
            }
            // Returning true consumes the long press, so the ordinary click does not also fire
            // when the finger lifts.
            return true;
        }
    }

    public interface ListClickListener {
        void onItemClick(int position, View v);
        void onLongClick(int position, View v, String foodName,String foodTime,String id);
    }

    /**
     * Returns the stored entry at that position; an index outside 0 to getItemCount()-1 makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    public FoodModel getItem(int position){
        return this.data.get(position);
    }
}
