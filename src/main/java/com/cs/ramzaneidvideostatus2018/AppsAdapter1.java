/*
 * Shows Model items in a RecyclerView, each row a label with the model's name and an icon that
 * Glide decodes from the model's image id and draws with rounded corners. The list comes from the
 * constructor, or is swapped by setFilter or setitem, each of which copies the given items and
 * redraws every row. A tap on a row's icon hands that row's Model to the OnItemClickListener given
 * at construction.
 */
package com.cs.ramzaneidvideostatus2018;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter1 extends RecyclerView.Adapter<AppsAdapter1.MyViewHolder> {

    static boolean isstoreopen = false;
    /**
     * Holds the caller's list by reference from the constructor; setFilter and setitem replace it
     * with a private copy.
     */
    private List<Model> appList;
    private Context mContext;
    private OnItemClickListener listener;

    public AppsAdapter1(List<Model> appList, Context context, OnItemClickListener clickListener) {
        this.appList = appList;
        this.mContext = context;
        listener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_app, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Model app = appList.get(position);

        holder.tv_appname.setText(app.getName());
        // Selecting the label is what lets a TextView set to marquee ellipsizing scroll a long
        // name.
        holder.tv_appname.setSelected(true);

        // getImgid is boxed to an Integer so Glide treats it as a resource id; the bitmap is
        // center-cropped to the icon view.
        Glide.with(mContext)
                .load(Integer.valueOf(app.getImgid()))
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.iv_icon) {
                    // Overriding setResource swaps the plain bitmap for a rounded drawable before
                    // it reaches the view.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(dpToPx(10));
                        circularBitmapDrawable.setAntiAlias(true);

                        holder.iv_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // Only the icon takes clicks, and the listener receives the Model that was bound at this
        // position.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(app);
            }
        });

    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Model model);

        void onadditem(Model item);

        void ondecreasecount(Model item);
    }

    public void setFilter(List<Model> apps) {
        // A new list is filled, so the adapter stops sharing the caller's list and later changes
        // to apps are not seen.
        appList = new ArrayList<>();
        appList.addAll(apps);
        notifyDataSetChanged();
    }

    public void setitem(List<Model> products, boolean isstoreopen) {
        appList = new ArrayList<>();
        appList.addAll(products);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_appname;
        public ImageView iv_icon;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_appname = view.findViewById(R.id.tv_appname);
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Scales by xdpi over the 160 baseline: with an xdpi of 320, dpToPx(10) gives round(10 *
        // 2.0) = 20 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
