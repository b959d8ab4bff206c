/*
 * Supplies a ViewPager with one costum_layout page per DiscoveryModel, showing its two texts and a
 * drawable resource image. The pager calls instantiateItem to build and attach a page, and the
 * View returned is the page's key object. That is why isViewFromObject compares by identity, and
 * why destroyItem can cast the key back to a View and detach it when the page leaves the pager's
 * range.
 */
package com.ralnezo.shapeyou.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralnezo.shapeyou.Models.DiscoveryModel;
import com.ralnezo.shapeyou.R;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter
{
    private ArrayList<DiscoveryModel> data;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public ViewPagerAdapter(Context context, ArrayList<DiscoveryModel> data)
    {
        this.mContext = context;
        this.data=data;
    }


    @Override
    public int getCount()
    {
        // data must be non-null; the count comes straight from the list.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        DiscoveryModel item = data.get(position);
        // The inflater is fetched again for every page and kept in a field, though only this
        // method uses it.
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.costum_layout,container,false);

        ImageView iv= v.findViewById(R.id.iv_imgslide);
        TextView judul = v.findViewById(R.id.tv_titleSlide);
        TextView ket = v.findViewById(R.id.tv_descSlide);

        judul.setText(item.getJudul_category());
        ket.setText(item.getKet_category());
        // The image is set directly from a drawable resource id, with no image loading library.
        iv.setImageResource(item.getImg_res());

        ViewPager vp = (ViewPager) container;
        // The same view that is attached here is returned as the key, so destroyItem removes
        // exactly this page.
        vp.addView(v,0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ViewPager vp = (ViewPager) container;
        View v = (View) object;
        vp.removeView(v);
    }
}
