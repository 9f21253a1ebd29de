/*
 * Shows players in rows with name, position, height, optionally weight, and an avatar taken from
 * this package's drawables. The coach value picks the row layout: 1 hides the weight and shrinks
 * the height text, and any other value shows the weight and enlarges the position text. Tapping a
 * row opens StoreActivity_ with the player's link and name.
 */
package com.rs.jxfactor.adapters;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.navigation.StoreActivity_;
import com.rs.jxfactor.models.players.Players;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayersAdapter extends RecyclerView.Adapter<PlayersAdapter.ViewHolder> {

    private List<Players> mDataSet = null;
    /**
     * 1 selects the compact layout without weight; the constructor always overwrites this default.
     */
    int coach=1;
    //Constructor
    public PlayersAdapter(Players[] dataSet,int coach) {
        // Copies the array's elements into a new list, so later changes to the array do not change
        // the rows.
        mDataSet = new ArrayList<>(Arrays.asList(dataSet));
        this.coach = coach;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    @Override
    public PlayersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_players, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayersAdapter.ViewHolder holder, int position) {

        holder.setDataOnViews(mDataSet.get(position),position);

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView tvTitle;
        AppCompatTextView tvPosition;
        AppCompatTextView tvWeight;
        AppCompatTextView tvHeight;
        CircleImageView ivPlayer;
        LinearLayout llCoach;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPosition = view.findViewById(R.id.tvPosition);
            tvWeight = view.findViewById(R.id.tvWeight);
            tvHeight = view.findViewById(R.id.tvHeight);
            ivPlayer = view.findViewById(R.id.ivPlayer);
            llCoach = view.findViewById(R.id.llCoach);

        }

        private void setDataOnViews(Players item, int position) {

            // Only the first name and its trailing space are black; the last name is appended as
            // plain text in the view's own color, so "Ann" and "Lee" read as a black "Ann "
            // followed by "Lee".
            String name = "<font color='#000000'>" + item.getFName() + " </font>";
            tvTitle.setText(Html.fromHtml(name));

            tvTitle.append(item.getLName());




            String height = "<font color='#000000'>" + item.getHeightValue() + "</font>";
            // A label "Height" and a value "190" give "Height: 190", with only the value in black.
            tvHeight.setText(item.getHeight()+": ");
            tvHeight.append(Html.fromHtml(height));

            // Neither branch undoes the other's changes, but coach is fixed for the whole adapter,
            // so a recycled row always goes through the same branch.
            if (coach!=1) {
                String weight = "<font color='#000000'>" + item.getWeightValue() + "</font>";
                tvWeight.setText(item.getWeight()+": ");
                tvWeight.append(Html.fromHtml(weight));
                tvPosition.setTextSize(17);
            }else {
                tvWeight.setVisibility(View.GONE);
                tvHeight.setTextSize(11);
                tvPosition.setMinLines(2);
            }
            tvPosition.setText(item.getPosition());


            // The avatar names a drawable in this package; for example "p10" becomes
            // "drawable/p10". getIdentifier returns 0 when no such resource exists.
            String drawableName = "drawable/"+item.getAvatar();
            int imageId = view.getContext().getResources().getIdentifier(drawableName, null, view.getContext().getPackageName());

            Drawable res = view.getContext().getResources().getDrawable(imageId);

            Log.e(">>>>>>>>>>>>>",item.getAvatar()+"::::"+imageId);

            ivPlayer.setImageDrawable(res);


            // The listener is replaced on every bind, so a click opens the item the row currently
            // shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NEW_TASK allows starting from the row's context, which need not be an
                    // Activity. CLEAR_TOP removes activities above an existing StoreActivity_ in
                    // the task.
                    StoreActivity_.intent(view.getContext())
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .extra("Link", item.getLink())
                            .extra("title", item.getName())
                            .start()
                            .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }

    }

}
