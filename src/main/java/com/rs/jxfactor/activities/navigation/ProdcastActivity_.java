/*
 * Subclass of the podcast menu that inflates its layout, binds the shared toolbar and drawer
 * views, and wires the seven show entries to handelClicks. onCreate registers this object with its
 * own view-change notifier during super.onCreate, then sets the layout. setContentView notifies
 * onViewChanged, which finds views by id, attaches click listeners and finally calls afterViews.
 * The static intent methods build launch Intents aimed at this subclass.
 */
package com.rs.jxfactor.activities.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.rs.jxfactor.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProdcastActivity_
    extends ProdcastActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload; only listeners registered while it was current, here
     * this activity, are told.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is static, so it is swapped in just for init_ and restored right
        // after super.onCreate, which leaves any outer notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate so that base setup is done before views are bound and
        // listeners attached.
        setContentView(R.layout.fragment_prodcast);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched type surfaces as ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload calls super first so that the views exist before onViewChanged looks them up.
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

    /**
     * The three entry points differ only in what starts the activity: a context, a platform
     * fragment or a support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are inherited from the base class; an id absent from the layout leaves its
        // field null.
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawerLayout));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        navigationView = ((NavigationView) hasViews.internalFindViewById(R.id.navigationView));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        shareBtn = ((ImageButton) hasViews.internalFindViewById(R.id.shareBtn));
        backwardBtn = ((ImageButton) hasViews.internalFindViewById(R.id.backwardBtn));
        // The show entries are kept as plain local views because only their clicks matter. Each
        // listener passes the tapped view, so handelClicks tells the entries apart by id.
        View view_tvBlizz = hasViews.internalFindViewById(R.id.tvBlizz);
        View view_tvCool = hasViews.internalFindViewById(R.id.tvCool);
        View view_tvSabo = hasViews.internalFindViewById(R.id.tvSabo);
        View view_tvAllPodcasts = hasViews.internalFindViewById(R.id.tvAllPodcasts);
        View view_tvChrebet = hasViews.internalFindViewById(R.id.tvChrebet);
        View view_tvOklahomaDrill = hasViews.internalFindViewById(R.id.tvOklahomaDrill);
        View view_tvBroadwayJets = hasViews.internalFindViewById(R.id.tvBroadwayJets);
        // The null check lets a layout omit an entry without a crash; that entry then simply has
        // no listener.
        if (view_tvBlizz!= null) {
            view_tvBlizz.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProdcastActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvCool!= null) {
            view_tvCool.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProdcastActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvSabo!= null) {
            view_tvSabo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProdcastActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvAllPodcasts!= null) {
            view_tvAllPodcasts.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProdcastActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvChrebet!= null) {
            view_tvChrebet.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProdcastActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvOklahomaDrill!= null) {
            view_tvOklahomaDrill.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProdcastActivity_.this.handelClicks(view);
                }

            }
            );
        }
        if (view_tvBroadwayJets!= null) {
            view_tvBroadwayJets.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProdcastActivity_.this.handelClicks(view);
                }

            }
            );
        }
        // afterViews comes last, once all views are bound and every listener is attached.
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow calls onOptionItemClicked, which runs onBackPressed; other items go to
        // the base class.
        if (itemId == android.R.id.home) {
            this.onOptionItemClicked();
            return true;
        }
        if (itemId == android.R.id.home) {
            this.onOptionItemClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builder for Intents that launch this subclass. The fragment forms take the fragment's
     * activity as context, so the fragment must be attached.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProdcastActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProdcastActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ProdcastActivity_.class);
            fragmentSupport_ = fragment;
        }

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
            // The returned starter lets callers chain withAnimation, as handelClicks does.
            return new PostActivityStarter(context);
        }

    }

}
