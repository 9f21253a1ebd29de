/*
 * Subclass of ToolActivity that does its wiring through the AndroidAnnotations API: it reads the
 * link and title extras from the intent, binds the layout's views to the inherited fields, and
 * calls afterViews. onCreate registers the activity on its own change notifier, then sets the
 * layout after super.onCreate; every setContentView override fires that notifier, so each content
 * change rebinds the views and runs afterViews again. The nested IntentBuilder_ puts the two
 * extras on an intent and starts the activity from a context, a platform fragment or a support
 * fragment.
 */
package com.rs.jxfactor.activities.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.rs.jxfactor.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToolActivity_
    extends ToolActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys of the extras that injectExtras_ reads and the builder's link and title methods write.
     */
    public final static String LINK_EXTRA = "Link";
    public final static String TITLE_EXTRA = "title";
    /**
     * Notifier owned by this activity; the listener registered in init_ goes here, and every
     * setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registration inside init_
        // lands on this activity's notifier; the previous notifier is put back right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so link and title already hold the extras when afterViews
        // later reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, which binds the views and runs afterViews and therefore
        // loadLink.
        setContentView(R.layout.fragment_membership_webview);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Entry points for the builder; the fragment forms route startForResult through that fragment.
     */
    public static ToolActivity_.IntentBuilder_ intent(Context context) {
        return new ToolActivity_.IntentBuilder_(context);
    }

    public static ToolActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ToolActivity_.IntentBuilder_(fragment);
    }

    public static ToolActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ToolActivity_.IntentBuilder_(fragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        drawerLayout = hasViews.internalFindViewById(R.id.drawerLayout);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        navigationView = hasViews.internalFindViewById(R.id.navigationView);
        tvTitle = hasViews.internalFindViewById(R.id.tvTitle);
        shareBtn = hasViews.internalFindViewById(R.id.shareBtn);
        backwardBtn = hasViews.internalFindViewById(R.id.backwardBtn);
        wvLink = hasViews.internalFindViewById(R.id.wvLink);
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onOptionItemClicked();
            return true;
        }
        if (itemId == android.R.id.home) {
            onOptionItemClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overwrites a field only when its key is present, so a missing key or a missing extras bundle
     * keeps the earlier value.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(LINK_EXTRA)) {
                link = extras_.getString(LINK_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds intents for ToolActivity_; which constructor was used decides whether a fragment, a
     * support fragment or neither is kept.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ToolActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ToolActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ToolActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ToolActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context so the caller can chain a transition
            // animation.
            return new PostActivityStarter(context);
        }

        public ToolActivity_.IntentBuilder_ link(String link) {
            // Sets the URL that ToolActivity.loadLink opens.
            return super.extra(LINK_EXTRA, link);
        }

        public ToolActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

    }

}
