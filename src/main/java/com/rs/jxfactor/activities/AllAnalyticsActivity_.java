/*
 * The class the app actually launches for the analytics list. It inflates the layout, binds the
 * toolbar, title and RecyclerView into the parent's fields, and then calls setupTb, which sets up
 * the list and requests the first page. During onCreate it installs its own OnViewChangedNotifier,
 * so init_ registers this activity with it. It then restores the previous notifier. Only the home
 * arrow is handled as a menu item. The nested IntentBuilder_ lets other screens open it from a
 * Context or a fragment.
 */
package com.rs.jxfactor.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.jxfactor.R;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllAnalyticsActivity_
    extends AllAnalyticsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener after init_ registers it. Each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder. getBean returns null for a class never passed to putBean.
     */
    private final java.util.Map<Class<?>, Object> beans_ = new java.util.HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in before init_, so registration lands here. It is
        // restored after super.onCreate, so components created later do not register with this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This binding runs setupTb inside onCreate, which sets pageNo, stories and adapter and
        // requests the first page.
        setContentView(R.layout.activity_all_analytics);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any further setContentView runs setupTb again. That resets
        // stories and pageNo to 1 and requests page 1 again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        // The unchecked cast holds as long as beans are stored only through putBean, keyed by
        // their own class.
        return (T) beans_.get(clazz);
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        // rvStories must be bound before setupTb, which sets its layout manager and adapter
        // straight away.
        rvStories = ((RecyclerView) hasViews.internalFindViewById(R.id.rvStories));
        setupTb();
    }

    /**
     * Each factory returns a builder aimed at this class. Callers chain start or startForResult on
     * it.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu is inflated here, so the home arrow is the only item. Any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onOptionItemClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the launching fragment so startForResult can send the result back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AllAnalyticsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AllAnalyticsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AllAnalyticsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starters are tried in order: support fragment, then platform fragment, then an
            // Activity context through ActivityCompat. A non-Activity context falls back to a
            // plain startActivity with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain withAnimation on the same context.
            return new PostActivityStarter(context);
        }

    }

}
