/*
 * Connects StoriesActivity to the AndroidAnnotations runtime: it binds the toolbar and drawer
 * fields, attaches click listeners to the eight section views, and offers IntentBuilder_ for
 * launching. During onCreate this activity registers with its own notifier. The setContentView
 * call at the end fires that notifier, which runs onViewChanged; there fields are assigned,
 * listeners routed to handelClicks, and afterViews called. No intent extras are read, so the
 * screen depends only on its layout.
 */
package com.rs.jxfactor.activities.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class StoriesActivity_
    extends StoriesActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier fired by each setContentView overload so onViewChanged runs against the new layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder; getBean returns null for any class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current only while init_ and super.onCreate run, so
        // registration attaches to it; the previous notifier is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers view binding and afterViews.
        setContentView(R.layout.fragment_stories);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Only registers for view callbacks; there are no extras to inject for this screen.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifies after the layout is set so the lookups in onViewChanged see the new views; the
     * other two overloads do the same.
     */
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

    public static StoriesActivity_.IntentBuilder_ intent(Context context) {
        return new StoriesActivity_.IntentBuilder_(context);
    }

    public static StoriesActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StoriesActivity_.IntentBuilder_(fragment);
    }

    public static StoriesActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new StoriesActivity_.IntentBuilder_(supportFragment);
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
     * Binds the shared toolbar and drawer fields, then the section views used only for click
     * wiring. A view missing from the layout is skipped and gets no listener. afterViews runs
     * last, after every listener is set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        drawerLayout = hasViews.internalFindViewById(R.id.drawerLayout);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        navigationView = hasViews.internalFindViewById(R.id.navigationView);
        tvTitle = hasViews.internalFindViewById(R.id.tvTitle);
        // These two buttons are bound here although this screen never sets them up.
        shareBtn = hasViews.internalFindViewById(R.id.shareBtn);
        backwardBtn = hasViews.internalFindViewById(R.id.backwardBtn);
        // Section views are kept local; each one with an id from the layout gets a listener
        // passing the tapped view to handelClicks.
        View view_tvAllStories = hasViews.internalFindViewById(R.id.tvAllStories);
        View view_tvSaboOnBeat = hasViews.internalFindViewById(R.id.tvSaboOnBeat);
        View view_tvAllTime = hasViews.internalFindViewById(R.id.tvAllTime);
        View view_tvColumn = hasViews.internalFindViewById(R.id.tvColumn);
        View view_tvFantasy = hasViews.internalFindViewById(R.id.tvFantasy);
        View view_tvNews = hasViews.internalFindViewById(R.id.tvNews);
        View view_tvNonJets = hasViews.internalFindViewById(R.id.tvNonJets);
        View view_tvGameStories = hasViews.internalFindViewById(R.id.tvGameStories);
        // Every listener below forwards to the same handelClicks, which tells sections apart by
        // view id.
        if (view_tvAllStories!= null) {
            view_tvAllStories.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoriesActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvSaboOnBeat!= null) {
            view_tvSaboOnBeat.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoriesActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvAllTime!= null) {
            view_tvAllTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoriesActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvColumn!= null) {
            view_tvColumn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoriesActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvFantasy!= null) {
            view_tvFantasy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoriesActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvNews!= null) {
            view_tvNews.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoriesActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvNonJets!= null) {
            view_tvNonJets.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoriesActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvGameStories!= null) {
            view_tvGameStories.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoriesActivity_.this.handelClicks(view);
                }

            }
            );
        }
        // Runs after all bindings, so afterViews can rely on tvTitle and the action bar.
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
     * Launch helper for this screen: the constructors record which fragment, if any, should start
     * it. No extras are defined.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StoriesActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StoriesActivity_.class);
        }

        /**
         * Uses the platform fragment's activity as context and keeps the fragment so it can start
         * for a result.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StoriesActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Same as above for the support-library fragment, which startForResult checks first.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), StoriesActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts through the support fragment first, else the platform fragment, else the context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context can receive a result; any other context starts plainly
                    // and the request code is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain a transition animation after the start.
            return new PostActivityStarter(context);
        }

    }

}
