/*
 * Binds MoreAppModel entries into RecyclerView rows with an icon, a semibold title, a regular
 * subtitle and a price text. A tap anywhere on the row builds a store address from the model's
 * playStoreUrl, which holds a package name, and starts a view intent for it. When no app handles
 * the market scheme, it starts the web listing instead.
 */
package com.bradenia.lakshmiaarti.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.Models.MoreAppModel;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

import java.util.ArrayList;

/**
 * Rows of other apps; a tap opens the app's store page, in the store app when there is one.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MoreAppModel> moreAppModelArrayList;
    private CustomFont customFont;

    public MoreAppAdapter(Context context, ArrayList<MoreAppModel> moreAppModelArrayList) {
        this.context = context;
        this.moreAppModelArrayList = moreAppModelArrayList;
        customFont = new CustomFont(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MoreAppModel moreAppModel = moreAppModelArrayList.get(position);
        // Both faces are read again from assets on every bind.
        holder.tvAppTitle.setTypeface(customFont.setOpenSansSemiBold());
        holder.tvAppSubTitle.setTypeface(customFont.setOpenSansRegular());
        holder.tvAppTitle.setText(moreAppModel.gettitle());
        holder.tvAppSubTitle.setText(moreAppModel.getsubitle());
        holder.tvAppPrice.setText(moreAppModel.getpriceType());
        // getimage holds a drawable resource id, set straight into the icon.
        holder.ivAppIcon.setImageResource(moreAppModel.getimage());
        // Unlike the aarti list, the whole row takes the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The package name is appended to the market scheme address; startActivity
                    // throws ActivityNotFoundException when no installed app can open it, which
                    // sends control to the catch below.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + moreAppModel.getplayStoreUrl())));
                } catch (ActivityNotFoundException e) {
                    // Falls back to the web listing when no app handles the market scheme.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + moreAppModel.getplayStoreUrl())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moreAppModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppIcon;
        /**
         * tvAppPrice keeps its default face; only the title and subtitle get Open Sans.
         */
        TextView tvAppTitle, tvAppSubTitle, tvAppPrice;

        public MyViewHolder(View view) {
            super(view);
            ivAppIcon = view.findViewById(R.id.ivAppIcon);
            tvAppTitle = view.findViewById(R.id.tvAppTitle);
            tvAppSubTitle = view.findViewById(R.id.tvAppSubTitle);
            tvAppPrice = view.findViewById(R.id.tvAppPrice);
        }
    }
}
