/*
 * Subclass of FilmActivity that binds the film screen's views at runtime using AndroidAnnotations
 * helpers. onCreate registers this activity on its own OnViewChangedNotifier and then sets the
 * fragment_film layout. Each setContentView overload fires that notifier, which calls
 * onViewChanged. onViewChanged looks up the drawer, toolbar and button views, attaches a click
 * listener to each film entry and finally runs afterViews. The nested IntentBuilder_ starts this
 * activity from a context or either kind of fragment, and beans_ holds one object per class for
 * the BeanHolder lookups.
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

public final class FilmActivity_
  extends FilmActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped for this instance's notifier while init_ and super.onCreate
    // run, so listener registrations made in that window land in onViewChangedNotifier_. The
    // previous notifier is put back right after, so later registrations go where they went before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the previous notifier is restored. That still reaches onViewChanged
    // because the overloads notify onViewChangedNotifier_ directly, not whichever notifier is
    // current.
    setContentView(R.layout.fragment_film);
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
    // Notifying after super.setContentView means the new hierarchy is already in place when
    // onViewChanged searches it. Calling any overload again rebinds the fields and runs afterViews
    // a second time.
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

  public static FilmActivity_.IntentBuilder_ intent(Context context) {
    return new FilmActivity_.IntentBuilder_(context);
  }

  public static FilmActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new FilmActivity_.IntentBuilder_(fragment);
  }

  public static FilmActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new FilmActivity_.IntentBuilder_(fragment);
  }

  @Override
  public<T> T getBean(Class<T> beanClass) {
    // Returns null when no bean was stored for that class; putBean replaces any earlier bean for
    // the same class.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // These fields are assigned without a null check, so an id missing from the layout leaves the
    // field null.
    drawerLayout = hasViews.internalFindViewById(R.id.drawerLayout);
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    navigationView = hasViews.internalFindViewById(R.id.navigationView);
    tvTitle = hasViews.internalFindViewById(R.id.tvTitle);
    shareBtn = hasViews.internalFindViewById(R.id.shareBtn);
    backwardBtn = hasViews.internalFindViewById(R.id.backwardBtn);
    {
      View view = hasViews.internalFindViewById(R.id.tvAllFilms);
      View view_tvAllFilms = view;
      // Each film entry gets a listener only if its view exists in the current layout. All seven
      // entries share handelClicks, which receives the clicked view.
      if (view_tvAllFilms!= null) {
        view_tvAllFilms.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FilmActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvBilitz);
      View view_tvBilitz = view;
      if (view_tvBilitz!= null) {
        view_tvBilitz.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FilmActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvSaboSession);
      View view_tvSaboSession = view;
      if (view_tvSaboSession!= null) {
        view_tvSaboSession.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FilmActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvNania);
      View view_tvNania = view;
      if (view_tvNania!= null) {
        view_tvNania.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FilmActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvCFBFilm);
      View view_tvCFBFilm = view;
      if (view_tvCFBFilm!= null) {
        view_tvCFBFilm.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FilmActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvBackShoulderBreakdown);
      View view_tvBackShoulderBreakdown = view;
      if (view_tvBackShoulderBreakdown!= null) {
        view_tvBackShoulderBreakdown.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FilmActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvSidearmSession);
      View view_tvSidearmSession = view;
      if (view_tvSidearmSession!= null) {
        view_tvSidearmSession.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FilmActivity_.this.handelClicks(view);
          }

        }
        );
      }
    }
    // afterViews runs last, so it sees every field above already bound and every listener
    // attached.
    afterViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // The toolbar's home/up item is consumed here and routed to onOptionItemClicked; any other
    // item falls through to the parent.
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
      extends ActivityIntentBuilder<FilmActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, FilmActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), FilmActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), FilmActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The start goes through the first source available, in this order: support fragment, then
      // platform fragment, then an Activity context. The result is therefore delivered to
      // whichever of these started it.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive results, so it falls back to a
            // plain start and requestCode is dropped.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
