/*
 * Binds a list of MoreAartiModel into RecyclerView rows that show each title in the Open Sans
 * regular face. The title text, not the whole row, takes the tap, which starts MoreAartiLyrics
 * with the model's id and title and then finishes the hosting activity.
 */
package com.bradenia.lakshmiaarti.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.Activity.MoreAartiLyrics;
import com.bradenia.lakshmiaarti.Models.MoreAartiModel;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

import java.util.ArrayList;

/**
 * Rows of aarti titles; a tap opens MoreAartiLyrics with the row's "ID" and "TITLE" in place of
 * the list, whose back path starts a fresh list.
 */
public class MoreAartiAdapter extends RecyclerView.Adapter<MoreAartiAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MoreAartiModel> moreAartiModelArrayList;
    private CustomFont customFont;

    public MoreAartiAdapter(Context context, ArrayList<MoreAartiModel> moreAartiModelArrayList) {
        this.context = context;
        this.moreAartiModelArrayList = moreAartiModelArrayList;
        customFont = new CustomFont(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated item_more_aarti layout must contain tvAartiTitle, which the holder looks up
        // once.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_aarti, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MoreAartiModel moreAartiModel = moreAartiModelArrayList.get(position);
        // A new Typeface is read from the font asset on every bind.
        holder.tvAartiTitle.setTypeface(customFont.setOpenSansRegular());
        holder.tvAartiTitle.setText(moreAartiModel.gettitle());
        // Taps on the row outside the title text do nothing.
        holder.tvAartiTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreAartiLyrics.class);
                intent.putExtra("ID", moreAartiModel.getid());
                intent.putExtra("TITLE", moreAartiModel.gettitle());
                // context must be an Activity: the next line casts it to call finish, so the list
                // is closed once the lyrics screen starts.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return moreAartiModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvAartiTitle;

        public MyViewHolder(View view) {
            super(view);
            tvAartiTitle = view.findViewById(R.id.tvAartiTitle);
        }
    }
}
