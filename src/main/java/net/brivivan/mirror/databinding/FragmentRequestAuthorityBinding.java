/*
 * Gives typed access to the fifteen views of the fragment_request_authority layout and holds two
 * bindable variables, a RequestAuthorityFragment and a RequestAuthorityPresenter. The static
 * inflate overloads build a new view tree and binding from the layout, while the bind overloads
 * attach a binding to a view already inflated from it. The shorter overloads fill in
 * DataBindingUtil's default component and, when there is no parent, pass null and false. The view
 * fields are final and fixed by the constructor. The two variables change only through their
 * abstract setters, whose effect on the views is left to a subclass.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.initialsetting.RequestAuthorityFragment;
import net.brivivan.mirror.initialsetting.RequestAuthorityPresenter;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class FragmentRequestAuthorityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageButton buttonPermit;

  @NonNull
  public final ImageButton buttonSkip;

  @NonNull
  public final MyFontTextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ImageView imageViewSlash;

  @NonNull
  public final RelativeLayout relativeLayoutForMainButton;

  @NonNull
  public final RelativeLayout relativeLayoutForSubButton;

  @NonNull
  public final Space space2;

  @NonNull
  public final MyFontTextView textViewDenominator;

  @NonNull
  public final MyFontTextView textViewNumerator;

  @NonNull
  public final MyFontTextView textViewOnPermitButton;

  @NonNull
  public final MyFontTextView textViewSkip;

  @NonNull
  public final MyFontTextView title;

  /**
   * Null until setFragment runs; getFragment returns it as last stored.
   */
  @Bindable
  protected RequestAuthorityFragment mFragment;

  /**
   * Held separately from mFragment, so either can be set or replaced without touching the other.
   */
  @Bindable
  protected RequestAuthorityPresenter mPresenter;

  /**
   * The views arrive in alphabetical order of their field names and are stored one to one. Several
   * neighbouring arguments share a type, for example three ImageViews and five MyFontTextViews, so
   * a swapped pair would compile but would bind the wrong views.
   */
  protected FragmentRequestAuthorityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomView, ImageButton buttonPermit,
      ImageButton buttonSkip, MyFontTextView description, ImageView imageView,
      ImageView imageViewBanner, ImageView imageViewSlash,
      RelativeLayout relativeLayoutForMainButton, RelativeLayout relativeLayoutForSubButton,
      Space space2, MyFontTextView textViewDenominator, MyFontTextView textViewNumerator,
      MyFontTextView textViewOnPermitButton, MyFontTextView textViewSkip, MyFontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.buttonPermit = buttonPermit;
    this.buttonSkip = buttonSkip;
    this.description = description;
    this.imageView = imageView;
    this.imageViewBanner = imageViewBanner;
    this.imageViewSlash = imageViewSlash;
    this.relativeLayoutForMainButton = relativeLayoutForMainButton;
    this.relativeLayoutForSubButton = relativeLayoutForSubButton;
    this.space2 = space2;
    this.textViewDenominator = textViewDenominator;
    this.textViewNumerator = textViewNumerator;
    this.textViewOnPermitButton = textViewOnPermitButton;
    this.textViewSkip = textViewSkip;
    this.title = title;
  }

  /**
   * Abstract: a subclass decides whether setting the fragment marks the binding dirty and updates
   * the views.
   */
  public abstract void setFragment(@Nullable RequestAuthorityFragment fragment);

  @Nullable
  public RequestAuthorityFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract in the same way as setFragment; the stored presenter is what getPresenter returns.
   */
  public abstract void setPresenter(@Nullable RequestAuthorityPresenter presenter);

  @Nullable
  public RequestAuthorityPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentRequestAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was ever set; it is passed through as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_request_authority, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRequestAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentRequestAuthorityBinding>inflateInternal(inflater, R.layout.fragment_request_authority, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which builds the view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_request_authority, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRequestAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false builds the view detached and without parent layout parameters.
    return ViewDataBinding.<FragmentRequestAuthorityBinding>inflateInternal(inflater, R.layout.fragment_request_authority, null, false, component);
  }

  public static FragmentRequestAuthorityBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component) 
   */
  @Deprecated
  public static FragmentRequestAuthorityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns its general binding type, which is cast to this layout's binding.
    return (FragmentRequestAuthorityBinding)bind(component, view, R.layout.fragment_request_authority);
  }
}
