/*
 * Exposes the fragment_checkin layout as typed fields: three ImageButton and MyFontTextView pairs,
 * a Guideline and a title text. It holds two bindable variables, a CheckInFragment and a
 * CheckInViewModel, each stored by a subclass setter and read back through its getter. Every
 * inflate and bind factory goes through ViewDataBinding with R.layout.fragment_checkin, and that
 * call supplies the concrete subclass. The overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.checkin.CheckInFragment;
import net.brivivan.mirror.checkin.CheckInViewModel;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class FragmentCheckinBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton checkin01Btn;

  @NonNull
  public final MyFontTextView checkin01Txt;

  @NonNull
  public final ImageButton checkin02Btn;

  @NonNull
  public final MyFontTextView checkin02Txt;

  @NonNull
  public final ImageButton checkin03Btn;

  @NonNull
  public final MyFontTextView checkin03Txt;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final MyFontTextView title;

  /**
   * Set by setCheckin; null until that call.
   */
  @Bindable
  protected CheckInFragment mCheckin;

  /**
   * The subclass's button handlers read this at click time, so it can be replaced after inflation
   * without reattaching listeners.
   */
  @Bindable
  protected CheckInViewModel mViewModel;

  /**
   * Views arrive in the order the subclass pulls them from its bindings array; changing the
   * parameter order requires changing that call to match.
   */
  protected FragmentCheckinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton checkin01Btn, MyFontTextView checkin01Txt, ImageButton checkin02Btn,
      MyFontTextView checkin02Txt, ImageButton checkin03Btn, MyFontTextView checkin03Txt,
      Guideline guideline1, MyFontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkin01Btn = checkin01Btn;
    this.checkin01Txt = checkin01Txt;
    this.checkin02Btn = checkin02Btn;
    this.checkin02Txt = checkin02Txt;
    this.checkin03Btn = checkin03Btn;
    this.checkin03Txt = checkin03Txt;
    this.guideline1 = guideline1;
    this.title = title;
  }

  /**
   * The subclass implementation only stores the value, and getCheckin returns it.
   */
  public abstract void setCheckin(@Nullable CheckInFragment checkin);

  @Nullable
  public CheckInFragment getCheckin() {
    return mCheckin;
  }

  /**
   * The subclass sets the viewModel dirty bit and notifies BR.viewModel here.
   */
  public abstract void setViewModel(@Nullable CheckInViewModel viewModel);

  @Nullable
  public CheckInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies its
    // layout params.
    return ViewDataBinding.<FragmentCheckinBinding>inflateInternal(inflater, R.layout.fragment_checkin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is created without parent layout params and left detached.
    return ViewDataBinding.<FragmentCheckinBinding>inflateInternal(inflater, R.layout.fragment_checkin, null, false, component);
  }

  public static FragmentCheckinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_checkin layout.
    return (FragmentCheckinBinding)bind(component, view, R.layout.fragment_checkin);
  }
}
