/*
 * Declares typed fields for the ten views of the Facebook post dialog layout and a bindable slot
 * for a PostFaceBookFragment. A concrete subclass supplies the views from the inflated hierarchy
 * through the constructor and implements setPostFB, and getPostFB returns whatever setPostFB last
 * stored. The static inflate and bind overloads all go through ViewDataBinding with
 * R.layout.fragment_post_fb. The ones that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brivivan.mirror.R;
import net.brivivan.mirror.fragments.PostFaceBookFragment;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class FragmentPostFbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat dialogContentLayout;

  @NonNull
  public final MyFontTextView dialogueText;

  @NonNull
  public final MyFontTextView dialogueTitle;

  @NonNull
  public final ImageButton ibClosebtn;

  @NonNull
  public final AppCompatButton ibCopybtn;

  @NonNull
  public final AppCompatButton ibPostbtn;

  @NonNull
  public final Space spaceBaloon;

  @NonNull
  public final MyFontTextView textViewBaloon;

  @NonNull
  public final View triangleUnderBaloon;

  @NonNull
  public final MyFontTextView tvIntroduceText;

  /**
   * This fragment supplies the click handlers for the close, copy and post buttons. It is null
   * until setPostFB runs.
   */
  @Bindable
  protected PostFaceBookFragment mPostFB;

  /**
   * The parameter order must match the order in which the subclass passes the views, because all
   * ten are positional and several share the type MyFontTextView.
   */
  protected FragmentPostFbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat dialogContentLayout, MyFontTextView dialogueText,
      MyFontTextView dialogueTitle, ImageButton ibClosebtn, AppCompatButton ibCopybtn,
      AppCompatButton ibPostbtn, Space spaceBaloon, MyFontTextView textViewBaloon,
      View triangleUnderBaloon, MyFontTextView tvIntroduceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContentLayout = dialogContentLayout;
    this.dialogueText = dialogueText;
    this.dialogueTitle = dialogueTitle;
    this.ibClosebtn = ibClosebtn;
    this.ibCopybtn = ibCopybtn;
    this.ibPostbtn = ibPostbtn;
    this.spaceBaloon = spaceBaloon;
    this.textViewBaloon = textViewBaloon;
    this.triangleUnderBaloon = triangleUnderBaloon;
    this.tvIntroduceText = tvIntroduceText;
  }

  /**
   * An implementation records the fragment and schedules a rebind, so the button listeners update
   * on the next binding pass.
   */
  public abstract void setPostFB(@Nullable PostFaceBookFragment postFB);

  @Nullable
  public PostFaceBookFragment getPostFB() {
    return mPostFB;
  }

  @NonNull
  public static FragmentPostFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates fragment_post_fb under root and returns the binding class registered for that
    // layout. With attachToRoot true, the new views are added to root.
    return ViewDataBinding.<FragmentPostFbBinding>inflateInternal(inflater, R.layout.fragment_post_fb, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentPostFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given, so the returned view is detached and must be added to a view tree by the
    // caller.
    return ViewDataBinding.<FragmentPostFbBinding>inflateInternal(inflater, R.layout.fragment_post_fb, null, false, _bindingComponent);
  }

  public static FragmentPostFbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostFbBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast holds only when view is the root of an inflated fragment_post_fb layout.
    return (FragmentPostFbBinding)bind(_bindingComponent, view, R.layout.fragment_post_fb);
  }
}
