/*
 * Extends MembershipActivity to inflate fragment_membership_webview and bind its views through the
 * AndroidAnnotations notifier. onCreate registers this activity on its own notifier and then sets
 * the layout, which calls onViewChanged. onViewChanged fills the navigation fields and wvLink
 * before afterViews runs. No click listeners are attached here; the screen binds only fields.
 * IntentBuilder_ launches the class from a Context or a fragment.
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

public final class MembershipActivity_
  extends MembershipActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Receives this activity in init_ and is fired by every setContentView overload.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap is needed because registerOnViewChangedListener is static and registers on
    // whichever notifier is current. The swap is undone before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.fragment_membership_webview);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires after the superclass has attached the layout, so wvLink and the other lookups find
    // real views.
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

  public static MembershipActivity_.IntentBuilder_ intent(Context context) {
    return new MembershipActivity_.IntentBuilder_(context);
  }

  public static MembershipActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new MembershipActivity_.IntentBuilder_(fragment);
  }

  public static MembershipActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new MembershipActivity_.IntentBuilder_(fragment);
  }

  @Override
  public<T> T getBean(Class<T> beanClass) {
    // Casts the stored object to the requested type; returns null if none was stored.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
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
    // wvLink is bound with the other fields before afterViews, so afterViews can use it directly.
    // It is null if the layout lacks that id.
    wvLink = hasViews.internalFindViewById(R.id.wvLink);
    afterViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // The up button is handled here and reported as consumed; every other item id goes to super.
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

  public static class IntentBuilder_
      extends ActivityIntentBuilder<MembershipActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, MembershipActivity_.class);
    }

    /**
     * The context comes from fragment.getActivity(), read once when the builder is made.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MembershipActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), MembershipActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Chooses the launcher in a fixed order: support fragment, platform fragment, Activity
      // context, then any other context without a request code.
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
      // The returned PostActivityStarter wraps the same context used for the launch.
      return new PostActivityStarter(context);
    }

  }

}
