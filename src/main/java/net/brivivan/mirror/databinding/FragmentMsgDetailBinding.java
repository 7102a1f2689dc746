/*
 * Abstract binding for the message-detail layout, R.layout.fragment_msg_detail. It exposes each
 * view it holds as a public final field and keeps two bindable variables: a
 * ScaleImageViewSetHeight and a MessageDetailFragment. Static inflate and bind factories inflate
 * or wrap the layout and return a concrete subclass, which must implement the two abstract
 * setters. The getters only read the protected fields those setters fill. The included header
 * layout is held as its own HeaderBinding, not as a plain view.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import net.brivivan.mirror.R;
import net.brivivan.mirror.fragments.MessageDetailFragment;
import net.brivivan.mirror.util.ScaleImageViewSetHeight;
import net.brivivan.mirror.view.AutoLinkTextView;
import net.brivivan.mirror.view.MyFontTextView;

public abstract class FragmentMsgDetailBinding extends ViewDataBinding {
  @NonNull
  public final AutoLinkTextView body;

  @NonNull
  public final ImageView couponImg;

  @NonNull
  public final MyFontTextView date;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final MyFontTextView deleteText;

  @NonNull
  public final FrameLayout flYoutube;

  /**
   * Nested binding of the included header layout; its views are reached through it, and it keeps
   * its own variables and pending-binding state.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageButton introduce;

  @NonNull
  public final MyFontTextView introduceText;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ImageButton mail;

  @NonNull
  public final MyFontTextView mailText;

  @NonNull
  public final Space negaiveMargin;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final ImageButton tel;

  @NonNull
  public final MyFontTextView telText;

  @NonNull
  public final MyFontTextView title;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Null until setScaleViewModel stores a value; getScaleViewModel returns whatever was stored
   * last.
   */
  @Bindable
  protected ScaleImageViewSetHeight mScaleViewModel;

  /**
   * Null until setMsg stores a fragment; getMsg returns the last stored one, which may be null.
   */
  @Bindable
  protected MessageDetailFragment mMsg;

  /**
   * Takes the views already located by a subclass and stores them unchanged; _localFieldCount
   * tells the base class how many observed fields the subclass tracks.
   */
  protected FragmentMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLinkTextView body, ImageView couponImg, MyFontTextView date, ImageButton delete,
      MyFontTextView deleteText, FrameLayout flYoutube, HeaderBinding header, ImageView img,
      ImageButton introduce, MyFontTextView introduceText, ConstraintLayout layoutTitle,
      ImageButton mail, MyFontTextView mailText, Space negaiveMargin,
      ConstraintLayout rootLayout, ScrollView scrollViewContent, ImageButton tel,
      MyFontTextView telText, MyFontTextView title, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.couponImg = couponImg;
    this.date = date;
    this.delete = delete;
    this.deleteText = deleteText;
    this.flYoutube = flYoutube;
    this.header = header;
    this.img = img;
    this.introduce = introduce;
    this.introduceText = introduceText;
    this.layoutTitle = layoutTitle;
    this.mail = mail;
    this.mailText = mailText;
    this.negaiveMargin = negaiveMargin;
    this.rootLayout = rootLayout;
    this.scrollViewContent = scrollViewContent;
    this.tel = tel;
    this.telText = telText;
    this.title = title;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Abstract, so each concrete binding decides whether storing the value also marks bindings dirty
   * and schedules a rebind.
   */
  public abstract void setScaleViewModel(@Nullable ScaleImageViewSetHeight scaleViewModel);

  @Nullable
  public ScaleImageViewSetHeight getScaleViewModel() {
    return mScaleViewModel;
  }

  public abstract void setMsg(@Nullable MessageDetailFragment msg);

  @Nullable
  public MessageDetailFragment getMsg() {
    return mMsg;
  }

  /**
   * Inflates with the default binding component; with attachToRoot false, root only supplies
   * layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_msg_detail and returns the binding created for its root view.
    return ViewDataBinding.<FragmentMsgDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view starts detached and gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentMsgDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMsgDetailBinding)bind(component, view, R.layout.fragment_msg_detail);
  }
}
