/*
 * Connects StoreActivity to the AndroidAnnotations runtime: it copies intent extras into link and
 * title, binds view fields once a layout is set, and offers IntentBuilder_ for launching. In
 * onCreate the extras are read before super.onCreate. The setContentView call at the end triggers
 * onViewChanged, which finds the drawer, toolbar, title, buttons and WebView and then runs
 * afterViews to load the page. Callers can build the launch with intent(...).link(...).title(...)
 * or pass raw "Link" and "title" extras, which are the same keys.
 */
package com.rs.jxfactor.activities.navigation;

import android.app.Activity;
import android.app.Fragment;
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

public final class StoreActivity_
    extends StoreActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier that each setContentView overload fires so onViewChanged runs against the new
     * layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder; getBean returns null for any class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Extra keys read by injectExtras_; callers elsewhere pass these exact strings as literals.
     */
    public final static String LINK_EXTRA = "Link";
    public final static String TITLE_EXTRA = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current only while init_ and super.onCreate run, so
        // registration in init_ attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here binds all views, and through afterViews it starts loading the
        // page.
        setContentView(R.layout.fragment_membership_webview);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Registers for view callbacks and reads extras before super.onCreate, so link and title are
     * set before any view callback runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so the lookups in onViewChanged find the new
        // views; the same holds for the two overloads below.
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

    public static StoreActivity_.IntentBuilder_ intent(Context context) {
        return new StoreActivity_.IntentBuilder_(context);
    }

    public static StoreActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StoreActivity_.IntentBuilder_(fragment);
    }

    public static StoreActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new StoreActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Assigns every view field, including wvLink, before afterViews uses them; an id missing from
     * the layout leaves its field null.
     */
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

    /**
     * Toolbar home/up calls onOptionItemClicked and consumes the event; every other item goes to
     * the parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onOptionItemClicked();
                return true;
            default:
                switch (id) {
                    case android.R.id.home:
                        onOptionItemClicked();
                        return true;
                    default:
                        return super.onOptionsItemSelected(item);
                }
        }
    }

    /**
     * Overwrites link or title only when its key is present; with no extras both keep their
     * earlier values.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(LINK_EXTRA)) {
                link = extras_.getString(LINK_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    /**
     * Reads the extras again when a new intent is set, so link and title follow it; the page
     * itself is not reloaded here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Launch helper: the constructors record which starter to use, and link and title add the
     * extras.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StoreActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), StoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts through the support fragment first, else the platform fragment, else the context.
         * An Activity context gets a result back, while any other context starts plainly and the
         * request code is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the string under LINK_EXTRA and returns this builder for chaining.
         */
        public StoreActivity_.IntentBuilder_ link(String link) {
            return super.extra(LINK_EXTRA, link);
        }

        public StoreActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

    }

}
