/*
 * Final subclass of MoreActivity that sets the fragment_more layout, binds its views by id,
 * attaches the row click listeners and offers IntentBuilder_ for starting the screen. In onCreate,
 * this instance's OnViewChangedNotifier is made current so that init_ registers the activity as
 * its listener. Each setContentView overload then fires that notifier, which runs onViewChanged.
 * There the fields are assigned, each row is wired to handelClicks, and afterViews runs last. A
 * class-keyed bean map and the home-item routing complete the class.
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

public final class MoreActivity_
    extends MoreActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers during onCreate. All three setContentView overloads
     * fire it, which is what triggers view binding.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps one object per Class key. putBean with a class already present replaces the earlier
     * object, and getBean returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before init_, so that registerOnViewChangedListener attaches this
        // activity to onViewChangedNotifier_ rather than to whatever notifier was current. The
        // previous notifier is put back after super.onCreate, so later registrations elsewhere go
        // where they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the override below, so views are bound and afterViews runs before
        // onCreate returns. Any code in super.onCreate that reads the bound fields would see them
        // still unset.
        setContentView(R.layout.fragment_more);
    }

    /**
     * The HasViews lookup used by onViewChanged. It returns null for an id that is not in the
     * current content view, which is why the row bindings check for null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Adds this activity to the notifier that is current at call time, which onCreate has just set
     * to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Calling super first matters: the layout must be inflated before the notifier fires, or
        // every lookup in onViewChanged would return null. The other two overloads keep the same
        // order.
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
     * Three factories cover a plain Context, a platform Fragment and a support Fragment. The one
     * chosen decides which branch startForResult takes.
     */
    public static MoreActivity_.IntentBuilder_ intent(Context context) {
        return new MoreActivity_.IntentBuilder_(context);
    }

    public static MoreActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MoreActivity_.IntentBuilder_(fragment);
    }

    public static MoreActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MoreActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * The cast is unchecked. A value stored under a class is returned as that class's type without
     * verification.
     */
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Assigns the BaseActivity view fields by casting the found views. An id missing from
     * fragment_more leaves its field null rather than failing here.
     */
    public void onViewChanged(HasViews hasViews) {
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawerLayout));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        navigationView = ((NavigationView) hasViews.internalFindViewById(R.id.navigationView));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        shareBtn = ((ImageButton) hasViews.internalFindViewById(R.id.shareBtn));
        backwardBtn = ((ImageButton) hasViews.internalFindViewById(R.id.backwardBtn));
        // The rows are held only as locals, because their sole use is to attach listeners. Each
        // one is null-checked below, so a layout without a given row simply skips it.
        View view_tvAboutUs = hasViews.internalFindViewById(R.id.tvAboutUs);
        View view_tvContactUs = hasViews.internalFindViewById(R.id.tvContactUs);
        View view_tvCareers = hasViews.internalFindViewById(R.id.tvCareers);
        View view_tvDaily = hasViews.internalFindViewById(R.id.tvDaily);
        View view_tvFacebook = hasViews.internalFindViewById(R.id.tvFacebook);
        View view_tvInsta = hasViews.internalFindViewById(R.id.tvInsta);
        View view_tvTwitter = hasViews.internalFindViewById(R.id.tvTwitter);
        View view_tvYoutube = hasViews.internalFindViewById(R.id.tvYoutube);
        View view_tvTiktok = hasViews.internalFindViewById(R.id.tvTiktok);
        View view_tvWebAccessibility = hasViews.internalFindViewById(R.id.tvWebAccessibility);
        View view_tvOwnershipandFunding = hasViews.internalFindViewById(R.id.tvOwnershipandFunding);
        View view_tvPrivacyPolicy = hasViews.internalFindViewById(R.id.tvPrivacyPolicy);
        View view_tvDoNotSellMyPersonalInformation = hasViews.internalFindViewById(R.id.tvDoNotSellMyPersonalInformation);
        View view_tvSitemapSections = hasViews.internalFindViewById(R.id.tvSitemapSections);
        View view_tvTermsofUse = hasViews.internalFindViewById(R.id.tvTermsofUse);
        View view_tvEthicsStandardsandCorrections = hasViews.internalFindViewById(R.id.tvEthicsStandardsandCorrections);
        if (view_tvAboutUs!= null) {
            // Every row gets an identical listener that passes the clicked view on. handelClicks
            // tells the rows apart by the view's id.
            view_tvAboutUs.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvContactUs!= null) {
            view_tvContactUs.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvCareers!= null) {
            view_tvCareers.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvDaily!= null) {
            view_tvDaily.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvFacebook!= null) {
            view_tvFacebook.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvInsta!= null) {
            view_tvInsta.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvTwitter!= null) {
            view_tvTwitter.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvYoutube!= null) {
            view_tvYoutube.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvTiktok!= null) {
            view_tvTiktok.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvWebAccessibility!= null) {
            view_tvWebAccessibility.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvOwnershipandFunding!= null) {
            view_tvOwnershipandFunding.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvPrivacyPolicy!= null) {
            view_tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvDoNotSellMyPersonalInformation!= null) {
            view_tvDoNotSellMyPersonalInformation.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvSitemapSections!= null) {
            view_tvSitemapSections.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvTermsofUse!= null) {
            view_tvTermsofUse.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        if (view_tvEthicsStandardsandCorrections!= null) {
            view_tvEthicsStandardsandCorrections.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MoreActivity_.this.handelClicks(view);
                }

            });
        }
        // Called after all fields and listeners are in place, so afterViews can use tvTitle and
        // the action bar safely.
        afterViews();
    }

    /**
     * Selecting the home item calls onOptionItemClicked and returns true to mark the event
     * handled. Any other item falls through to the superclass.
     */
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
     * Records which kind of caller created it, because starting for a result must go through that
     * caller to deliver the result back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MoreActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, MoreActivity_.class);
        }

        /**
         * Uses fragment.getActivity() as the context, so the fragment must be attached when the
         * builder is created, or the context will be null. The support-fragment constructor below
         * has the same requirement.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MoreActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MoreActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Chooses the launcher in a fixed priority: support fragment, then platform fragment, then
         * an Activity context through ActivityCompat. The support-fragment branch passes no
         * lastOptions, while the two after it do.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result. In that case
                        // requestCode is dropped and a plain startActivity is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the same context, so calls such as withAnimation
            // can be chained after start, as MoreActivity does.
            return new PostActivityStarter(context);
        }

    }

}
