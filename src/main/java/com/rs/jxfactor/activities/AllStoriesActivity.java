/*
 * The shared list stores is bound to PostsAdapter, and page 1 is requested as soon as the views
 * exist. Each later page goes through loadMore, which appends a placeholder row before calling
 * load. A response or failure first drops that placeholder, then appends the posts or shows an
 * error, and refreshes the adapter. The fields pageNo, stories and allowLoadMore are shared by
 * these callbacks. afterViews needs rvStories already bound, which AllStoriesActivity_ does in
 * onViewChanged just before calling it.
 */
package com.rs.jxfactor.activities;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.jxfactor.R;
import com.rs.jxfactor.adapters.PostsAdapter;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.Post;
import com.rs.jxfactor.network.RestClient;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: every post of the site, newest first, a page of Constants.COUNTPERPAGE at a
 * time, the next page fetched when the list is scrolled to its end.
 */
public class AllStoriesActivity extends BaseActivity {
    RecyclerView rvStories;

    /**
     * Number of the last page requested, starting at 1 and raised by one before each loadMore.
     */
    int pageNo;
    List<Post> stories;
    PostsAdapter adapter;
    /**
     * Cleared once a page comes back shorter than Constants.COUNTPERPAGE, and never set back to
     * true, so no further pages are requested.
     */
    boolean allowLoadMore = true;

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean useDrawer() {
        return true;
    }

    void afterViews() {
        getSupportActionBar().setTitle("");
        setTvTitle(R.string.all_stories_title);

        stories = new ArrayList<>();
        pageNo = 1;

        adapter = new PostsAdapter(stories);
        // Posting to the RecyclerView's queue runs loadMore after the adapter's callback returns,
        // so the list is not changed and notified from inside that callback.
        adapter.setLoadMoreListener(() -> rvStories.post(() -> {
            // A short page ends the paging.
            if (allowLoadMore)
                loadMore(++pageNo);
        }));
        rvStories.setHasFixedSize(true);
        rvStories.setLayoutManager(new LinearLayoutManager(this));
        rvStories.setAdapter(adapter);
        load(pageNo);
    }

    private void load(int pageNumber) {
        RestClient.getInstance().getServices().getPosts(pageNumber, Constants.COUNTPERPAGE).enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                // The placeholder must come off before addAll because it is the last element: for
                // page 2, [p1..p10, load] becomes [p1..p10], then the new posts follow.
                removeLoadingRow(pageNumber);
                List<Post> posts = response.body();
                if (response.isSuccessful() && posts != null) {
                    // For example, if COUNTPERPAGE were 10, a page of 7 posts (or 0) marks the end
                    // and turns load-more off.
                    if (posts.size() < Constants.COUNTPERPAGE)
                        allowLoadMore = false;
                    stories.addAll(posts);
                } else {
                    String errorMsg = getString(R.string.common_service_error_code) + response.code() + getString(R.string.common_service_error_message) + response.message();
                    Toasty.error(getApplicationContext(), errorMsg, Toast.LENGTH_LONG, true).show();
                }
                // Runs on both branches, so the removed placeholder also disappears when the
                // server returns an error.
                adapter.notifyDataChanged();
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                removeLoadingRow(pageNumber);
                adapter.notifyDataChanged();
                RestClient.showErrorMsg(getApplicationContext(), t);
            }
        });
    }

    private void loadMore(int pageNumber) {
        // A loading row shows at the end while the next page loads.
        stories.add(new Post("load"));
        adapter.notifyItemInserted(stories.size() - 1);
        load(pageNumber);
    }

    /**
     * Page 1 is loaded straight from afterViews without a placeholder, so only pages after the
     * first have a row to remove.
     */
    private void removeLoadingRow(int pageNumber) {
        if (pageNumber > 1)
            stories.remove(stories.size() - 1);
    }
}
