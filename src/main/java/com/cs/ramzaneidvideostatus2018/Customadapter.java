/*
 * Lists Model items in a RecyclerView, each row showing a numbered title and a bundled picture
 * chosen by the row's position rather than by the Model. A Model whose iscurrentclick flag is set
 * has its row container hidden. Taps on the container report the row's position to the
 * CatAdapterbigCallback given at construction, which decides what happens next.
 */
package com.cs.ramzaneidvideostatus2018;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Customadapter extends RecyclerView.Adapter<Customadapter.SingleItemRowHolder> {

    /**
     * Held by reference from the constructor, so changes the caller makes show after a notify; a
     * null list yields a row count of zero.
     */
    ArrayList<Model> List = new ArrayList<>();
    Context context;
    CatAdapterbigCallback callback;
    /**
     * Shared across bindings and overwritten each time a row is bound, so it holds only the
     * last-bound Model.
     */
    Model mi;
    private static LayoutInflater inflater = null;

    public Customadapter(Activity activity, ArrayList<Model> List, CatAdapterbigCallback callback) {
        this.List = List;
        this.context = activity;
        this.callback = callback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {

        // Any exception while binding is printed and swallowed, leaving the row with whatever it
        // displayed before.
        try {
            mi = List.get(position);

            // GONE removes the container from layout, not just from sight; the else branch matters
            // because recycled holders would otherwise keep an earlier row's hidden state.
            if (mi.isIscurrentclick()) {
                holder.rl_base.setVisibility(View.GONE);
            } else {
                holder.rl_base.setVisibility(View.VISIBLE);
            }
            holder.rl_base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback gets the position captured when this row was bound.
                    callback.onItemClicked(position);
                }
            });

            // The title comes from the position, not the Model: row 0 reads "Ramzan Eid Video
            // status 1".
            holder.tv.setText("Ramzan Eid Video status " + (position + 1));

            // Positions 0 to 17 show v1 to v18 and 19 to 25 show v20 to v26, while position 18 and
            // every position from 26 on show defaultimg.
            if (position == 0) {
                holder.img.setImageResource(R.mipmap.v1);
            } else if (position == 1) {
                holder.img.setImageResource(R.mipmap.v2);
            } else if (position == 2) {
                holder.img.setImageResource(R.mipmap.v3);
            } else if (position == 3) {
                holder.img.setImageResource(R.mipmap.v4);
            } else if (position == 4) {
                holder.img.setImageResource(R.mipmap.v5);
            } else if (position == 5) {
                holder.img.setImageResource(R.mipmap.v6);
            } else if (position == 6) {
                holder.img.setImageResource(R.mipmap.v7);
            } else if (position == 7) {
                holder.img.setImageResource(R.mipmap.v8);
            } else if (position == 8) {
                holder.img.setImageResource(R.mipmap.v9);
            } else if (position == 9) {
                holder.img.setImageResource(R.mipmap.v10);
            } else if (position == 10) {
                holder.img.setImageResource(R.mipmap.v11);
            } else if (position == 11) {
                holder.img.setImageResource(R.mipmap.v12);
            } else if (position == 12) {
                holder.img.setImageResource(R.mipmap.v13);
            } else if (position == 13) {
                holder.img.setImageResource(R.mipmap.v14);
            } else if (position == 14) {
                holder.img.setImageResource(R.mipmap.v15);
            } else if (position == 15) {
                holder.img.setImageResource(R.mipmap.v16);
            } else if (position == 16) {
                holder.img.setImageResource(R.mipmap.v17);
            } else if (position == 17) {
                holder.img.setImageResource(R.mipmap.v18);
            } else if (position == 18) {
                holder.img.setImageResource(R.mipmap.defaultimg);
            } else if (position == 19) {
                holder.img.setImageResource(R.mipmap.v20);
            } else if (position == 20) {
                holder.img.setImageResource(R.mipmap.v21);
            } else if (position == 21) {
                holder.img.setImageResource(R.mipmap.v22);
            } else if (position == 22) {
                holder.img.setImageResource(R.mipmap.v23);
            } else if (position == 23) {
                holder.img.setImageResource(R.mipmap.v24);
            } else if (position == 24) {
                holder.img.setImageResource(R.mipmap.v25);
            } else if (position == 25) {
                holder.img.setImageResource(R.mipmap.v26);
            } else {
                holder.img.setImageResource(R.mipmap.defaultimg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (null != List ? List.size() : 0);
    }

    /**
     * Finds the title, picture and clickable container once per inflated row, so binding does not
     * search the view tree again.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView img;
        RelativeLayout rl_base;

        public SingleItemRowHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tvName);
            rl_base = view.findViewById(R.id.rl_base);
            img = view.findViewById(R.id.img);

        }

    }

    /**
     * Implemented by the host to learn which row position was tapped.
     */
    public interface CatAdapterbigCallback {
        void onItemClicked(int position);

    }
}
