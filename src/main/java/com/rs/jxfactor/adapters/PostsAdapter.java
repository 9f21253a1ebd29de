/*
 * Shows posts in a paged list: entries whose type is "load" become a loading indicator row, all
 * others a post row with image, title, category, author and date. Binding the last position asks
 * the load-more listener for more data once, and further requests wait until notifyDataChanged
 * clears the loading flag. setMoreDataAvailable(false) stops paging. Tapping a post opens
 * StoreActivity_ with the post's link.
 */
package com.rs.jxfactor.adapters;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rs.jxfactor.R;
import com.rs.jxfactor.activities.navigation.StoreActivity_;
import com.rs.jxfactor.models.Post;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    public final int TYPE_POST = 0, TYPE_LOAD = 1;
    /**
     * isLoading blocks repeat requests while a page is being fetched; isMoreDataAvailable ends
     * paging once the caller sets it false.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    OnLoadMoreListener loadMoreListener;
    /**
     * The caller's list is kept, not copied; after adding or removing entries the caller should
     * call notifyDataChanged.
     */
    private List<Post> mDataSet = null;

    //Constructor
    public PostsAdapter(List<Post> dataset) {

        mDataSet = dataset;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    @Override
    public PostsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_POST)
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_indicator, parent, false));
    }

    @Override
    public void onBindViewHolder(PostsAdapter.ViewHolder holder, int position) {

        // With 10 entries, binding position 9 sets isLoading and calls onLoadMore once; binding it
        // again does nothing until notifyDataChanged resets the flag.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Loading rows get no data, so the view fields of their holder are never used.
        if (getItemViewType(position) == TYPE_POST)
            holder.setDataOnViews(mDataSet.get(position),position);

    }

    @Override
    public int getItemViewType(int position) {
        // Every Post must have a non-null type, since it is compared here for each position.
        if (mDataSet.get(position).getType().equals("load"))
            return TYPE_LOAD;

        return TYPE_POST;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Must also be called when a load fails, because isLoading stays true until then and no
     * further page would be requested.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView tvTitle;
        AppCompatTextView tvDate;
        AppCompatTextView tvAuthor;
        AppCompatTextView tvCat;
        AppCompatImageView ivPost;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
            tvAuthor = view.findViewById(R.id.tvAuthor);
            tvCat = view.findViewById(R.id.tvCat);
            ivPost = view.findViewById(R.id.ivPost);
        }

        private void setDataOnViews(Post post, int position) {

            // Glide ties the request to the row view and shows the placeholder until the image
            // arrives.
            Glide.with(itemView)
                    .load(post.getBetter_featured_image().getSource_url())
                    .placeholder(R.drawable.placeholder_player)
                    .into(ivPost);
            tvTitle.setText(Html.fromHtml(post.getTitle().getRendered()));



            // Without a category field, the name of the first term in the first embedded term
            // group is shown.
            if (post.getCategory()!=null){
                tvCat.setText(post.getCategory());
            }else {
                tvCat.setText(post.get_embedded().getWpTerm().get(0).get(0).getName());

            }

            if (post.getAuthor() != null) {
                tvAuthor.setText(post.getAuthor());
            }
            // The embedded author's name is set last, so it overrides the plain author field
            // whenever embedded data is present.
            if (post.get_embedded()!=null){

                tvAuthor.setText(post.get_embedded().getAuthor().get(0).getName());
            }



            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");



            // parse reads the year-month-day at the start of the text and ignores any time part
            // after it; the date is then shown as month/day/year, and unparseable text shows
            // "Date".
            try {
                Date date = inputFormat.parse(post.getDate());
                tvDate.setText( outputFormat.format(date));

            } catch (ParseException e) {
                tvDate.setText("Date");
            }






             // Same flags as the player rows, but only the link extra is passed, with no title.
             view.setOnClickListener(view -> StoreActivity_.intent(view.getContext())
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .extra("Link", post.getLink())
                    .start()
                    .withAnimation(android.R.anim.fade_in, android.R.anim.fade_out));
        }
    }

}
