/*
 * Lists Model items in a RecyclerView, each row pairing the model's name with an icon that Glide
 * loads from the model's image id and shows with rounded corners. Rows start from the
 * constructor's list and can be replaced wholesale through setFilter or setitem, which copy the
 * given items and refresh every row. Tapping a row's icon passes its Model to the
 * OnItemClickListener supplied at construction.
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

public class AppsAdapter2 extends RecyclerView.Adapter<AppsAdapter2.MyViewHolder> {

    static boolean isstoreopen = false;
    /**
     * Starts as the very list the caller passed in; setFilter and setitem later point it at a
     * fresh copy.
     */
    private List<Model> appList;
    private Context mContext;
    private OnItemClickListener listener;

    public AppsAdapter2(List<Model> appList, Context context, OnItemClickListener clickListener) {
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
        // A TextView only scrolls a marquee-ellipsized label while it is selected, so this keeps
        // long names moving.
        holder.tv_appname.setSelected(true);

        // The image id is boxed to an Integer so Glide loads it as a resource, then center-crops
        // it to fit the icon.
        Glide.with(mContext)
                .load(Integer.valueOf(app.getImgid()))
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.iv_icon) {
                    // Glide hands the decoded bitmap here, where it is wrapped in a rounded
                    // drawable instead of being set directly.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(dpToPx(10));
                        circularBitmapDrawable.setAntiAlias(true);

                        holder.iv_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // The click is bound to the icon, not the whole row, and reports the Model captured for
        // this position.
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
        // Copying into a new ArrayList means later edits to the caller's apps list do not change
        // what is shown.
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
        // Converts with xdpi divided by 160: at an xdpi of 480 the radius of 10 becomes round(10 *
        // 3.0) = 30 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
