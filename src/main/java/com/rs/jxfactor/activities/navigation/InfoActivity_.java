/*
 * Extends InfoActivity to bind the fragment_info layout to its fields and click handlers with
 * AndroidAnnotations. During onCreate this activity registers itself on a private notifier, and
 * setting the layout afterwards makes that notifier call onViewChanged. onViewChanged fills the
 * drawer, toolbar, navigation, title and button fields and gives each of the nine info entries a
 * listener that forwards to handelClicks. It then calls afterViews. IntentBuilder_ builds and
 * launches the Intent for this class from a Context or a fragment.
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

public final class InfoActivity_
  extends InfoActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Private to this activity: init_ registers the activity on it, and the setContentView overloads
   * fire it whenever the content changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean, one entry per class key.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While this notifier is current, the static registerOnViewChangedListener call in init_ adds
    // this activity to it rather than to the notifier that was current before. Restoring
    // previousNotifier afterwards keeps the swap local to this onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Calling setContentView last means onViewChanged, and with it afterViews, runs from within
    // onCreate once the layout exists.
    setContentView(R.layout.fragment_info);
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
    // Without this call the fields would not be bound and the info entries would get no listeners,
    // since both happen in onViewChanged.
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

  public static InfoActivity_.IntentBuilder_ intent(Context context) {
    // Targeting InfoActivity_ rather than InfoActivity matters, because this subclass is the one
    // that binds the views.
    return new InfoActivity_.IntentBuilder_(context);
  }

  public static InfoActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new InfoActivity_.IntentBuilder_(fragment);
  }

  public static InfoActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new InfoActivity_.IntentBuilder_(fragment);
  }

  @Override
  public<T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Lookups run against the layout just set; an id absent from fragment_info gives null here.
    drawerLayout = hasViews.internalFindViewById(R.id.drawerLayout);
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    navigationView = hasViews.internalFindViewById(R.id.navigationView);
    tvTitle = hasViews.internalFindViewById(R.id.tvTitle);
    shareBtn = hasViews.internalFindViewById(R.id.shareBtn);
    backwardBtn = hasViews.internalFindViewById(R.id.backwardBtn);
    {
      View view = hasViews.internalFindViewById(R.id.tvDrafts);
      View view_tvDrafts = view;
      // Null views are skipped rather than failing, so a layout without some of the nine entries
      // still loads.
      if (view_tvDrafts!= null) {
        view_tvDrafts.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            // Every entry forwards the clicked View to the same handelClicks method of the outer
            // activity.
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvHistory);
      View view_tvHistory = view;
      if (view_tvHistory!= null) {
        view_tvHistory.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvInjury);
      View view_tvInjury = view;
      if (view_tvInjury!= null) {
        view_tvInjury.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvLeaders);
      View view_tvLeaders = view;
      if (view_tvLeaders!= null) {
        view_tvLeaders.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvRoaster);
      View view_tvRoaster = view;
      if (view_tvRoaster!= null) {
        view_tvRoaster.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvSalaries);
      View view_tvSalaries = view;
      if (view_tvSalaries!= null) {
        view_tvSalaries.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvResults);
      View view_tvResults = view;
      if (view_tvResults!= null) {
        view_tvResults.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvStats);
      View view_tvStats = view;
      if (view_tvStats!= null) {
        view_tvStats.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvStanding);
      View view_tvStanding = view;
      if (view_tvStanding!= null) {
        view_tvStanding.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            InfoActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    // Called once per content change, after all nine listeners are set.
    afterViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Handles the home/up button. Returning true marks the item consumed, so the parent's handling
    // does not also run.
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
      extends ActivityIntentBuilder<InfoActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, InfoActivity_.class);
    }

    /**
     * The platform fragment's host activity becomes the builder's context. The fragment must
     * therefore be attached when this runs, or getActivity returns null.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), InfoActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), InfoActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment takes priority and receives the result in its own onActivityResult;
      // this branch passes no options bundle.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            // ActivityCompat forwards lastOptions on platforms that accept them, and the calling
            // Activity gets the result.
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // requestCode is ignored here, since a non-Activity context has nowhere to return a
            // result.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
