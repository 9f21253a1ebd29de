/*
 * The class the app actually launches for the account screen. It inflates the layout, binds views
 * into the parent's fields, attaches click listeners and then calls setup. During onCreate it
 * installs its own OnViewChangedNotifier, so init_ registers this activity with it. It then
 * restores the previous notifier. The setContentView that follows fires notifyViewChanged, which
 * runs onViewChanged. It also inflates the account menu and routes its items. The nested
 * IntentBuilder_ is how other screens open this activity from a Context or a fragment.
 */
package com.rs.jxfactor.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.rs.jxfactor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountSettingsActivity_
    extends AccountSettingsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener once init_ has registered it. Every setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder. getBean returns null for any class never passed to putBean.
     */
    private final java.util.Map<Class<?>, Object> beans_ = new java.util.HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in before init_, so the registration lands on this
        // activity's own notifier. It is restored after super.onCreate, so later components do not
        // register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the static notifier is restored. This still reaches
        // onViewChanged, because the instance field keeps the listener registered earlier.
        setContentView(R.layout.activity_account_settings);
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
        // Each setContentView overload notifies, so any later content change binds the views again
        // and runs setup again.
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
        // The unchecked cast holds as long as beans are only stored through putBean, which keys
        // each bean by its own class.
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
        tvUser = ((TextView) hasViews.internalFindViewById(R.id.tvUser));
        tvEmailNo = ((TextView) hasViews.internalFindViewById(R.id.tvEmailNo));
        tvLogout = ((TextView) hasViews.internalFindViewById(R.id.tvLogout));
        ivUser = ((CircleImageView) hasViews.internalFindViewById(R.id.ivUser));
        rlPassword = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlPassword));
        rlLogOut = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlLogOut));
        rlMail = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlMail));
        // rlPhone needs only a click listener, so it is kept as a local view rather than a field.
        View view_rlPhone = hasViews.internalFindViewById(R.id.rlPhone);
        // Each listener is attached only when its id exists in the layout. A layout without that
        // view leaves the action unbound instead of throwing.
        if (rlLogOut!= null) {
            rlLogOut.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccountSettingsActivity_.this.logout();
                }

            }
            );
        }
        if (view_rlPhone!= null) {
            view_rlPhone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccountSettingsActivity_.this.editPhone();
                }

            }
            );
        }
        if (tvUser!= null) {
            tvUser.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccountSettingsActivity_.this.setTvUser();
                }

            }
            );
        }
        if (rlMail!= null) {
            rlMail.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccountSettingsActivity_.this.editMail();
                }

            }
            );
        }
        if (rlPassword!= null) {
            rlPassword.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccountSettingsActivity_.this.editPass();
                }

            }
            );
        }
        // setup comes last because it reads toolbar, tvTitle, tvUser, tvEmailNo, tvLogout and
        // ivUser, which are all assigned above.
        setup();
    }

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
    public boolean onCreateOptionsMenu(Menu menu) {
        // The account menu supplies the action_notif item handled below.
        getMenuInflater().inflate(R.menu.menu_account, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notification item opens notifications and the home arrow goes back. Any other id
        // falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_notif:
                notifications();
                return true;
            case android.R.id.home:
                onOptionItemClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the fragment that launched it, so startForResult can deliver the result to that
     * fragment rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AccountSettingsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AccountSettingsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AccountSettingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starters are tried in order: support fragment, then platform fragment, then an
            // Activity context through ActivityCompat. A non-Activity context falls back to a
            // plain startActivity, which can return no result.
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
            // The returned starter wraps the context so callers can chain withAnimation.
            return new PostActivityStarter(context);
        }

    }

}
