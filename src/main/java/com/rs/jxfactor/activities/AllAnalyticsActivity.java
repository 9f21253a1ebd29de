/*
 * Shows posts from one fixed feed endpoint as an endlessly scrolling list. setupTb builds the list
 * and adapter and requests page 1. When the adapter signals load-more, a "load" placeholder row is
 * appended and the next page is requested. onResponse removes that placeholder and appends the
 * parsed posts. This activity is both the Volley success and error listener for every request.
 */
package com.rs.jxfactor.activities;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rs.jxfactor.adapters.PostsAdapter;
import com.rs.jxfactor.app.Constants;
import com.rs.jxfactor.models.Post;
import com.rs.jxfactor.network.RestClient;
import com.rs.jxfactor.network.volley.APIRequester;
import com.rs.jxfactor.network.volley.MySingleton;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllAnalyticsActivity  extends AppCompatActivity
        implements Response.Listener<JSONObject>, Response.ErrorListener{
    Toolbar toolbar;

    TextView tvTitle;

    RecyclerView rvStories;

    /**
     * The page most recently requested. It starts at 1 and is pre-incremented before each
     * loadMore, so the first load-more asks for page 2.
     */
    int pageNo;
    List<Post> stories;
    PostsAdapter adapter;
    Context context;
    /**
     * Once false, it stays false for the life of this screen and stops further page requests.
     */
    boolean allowLoadMore = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    void onOptionItemClicked()
    {
        onBackPressed();
        finish();
    }

    //action bar
    void setupTb() {
        setSupportActionBar(toolbar);
        setTitle("");
        tvTitle.setText("All Analytics");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;

        stories = new ArrayList<>();
        pageNo = 1;

        adapter = new PostsAdapter(stories);
        adapter.setLoadMoreListener(new PostsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page check and request run on a later pass of the list's message queue
                // rather than inside the adapter's callback.
                rvStories.post(new Runnable() {
                    @Override
                    public void run() {
                        if (allowLoadMore)
                            loadMore(++pageNo);
                    }
                });
            }
        });
        rvStories.setHasFixedSize(true);
        rvStories.setLayoutManager(new LinearLayoutManager(context));
        rvStories.setAdapter(adapter);
        load(pageNo);
    }

    private void load(int pageNumber) {
        // The page size is Constants.COUNTPERPAGE, the same value onResponse compares against to
        // decide whether more pages may exist.
        String url = "https://portal.example/api/get_category_posts?id=1380&count=" + Constants.COUNTPERPAGE
                + "&page=" + pageNumber;
        // A null body plus this activity as both listeners sends every result to onResponse or
        // onErrorResponse.
        APIRequester jsonObjectRequest = new APIRequester(
                url, null, this, this);

        // Add the request to the RequestQueue.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONArray jsonArray = response.getJSONArray("posts");

            // The page size matches count in the URL. A full page means more may follow; a
            // page of 12 means it is the last.
            if (jsonArray.length() < Constants.COUNTPERPAGE)
                allowLoadMore = false;

            // Any page after the first was requested through loadMore, which left a placeholder at
            // the end. For example, 10 posts plus the placeholder become 10 again before page 2's
            // posts are appended.
            if (pageNo > 1)
                stories.remove(stories.size() - 1);

            for (int i = 0; i < jsonArray.length(); i++) {
                Post post = new Post(jsonArray.getJSONObject(i));
                stories.add(post);
            }

            adapter.notifyDataChanged();

        } catch (JSONException e) {
            // A response without a valid posts array closes the screen and shows an error toast.
            finish();
            Toasty.error(getApplicationContext(), "error", Toast.LENGTH_LONG, true).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On a network error, the error shows and no page is requested until the screen opens again.
        RestClient.showErrorMsg(getApplicationContext(), error);

    }

    private void loadMore(int pageNumber) {
        // The placeholder Post("load") is added at the last index and announced with
        // notifyItemInserted, so only that row is drawn.
        stories.add(new Post("load"));
        adapter.notifyItemInserted(stories.size() - 1);

        // Add the request to the RequestQueue.
        load(pageNumber);
    }


}
