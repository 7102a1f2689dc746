/*
 * View binding for a settings list row whose LinearLayout root holds one MyFontTextView. Every
 * inflate path ends in bind, which looks up that child by id and wraps both views.
 */
package net.brivivan.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivivan.mirror.R;
import net.brivivan.mirror.view.MyFontTextView;

public final class ListItemSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontTextView text;

  private ListItemSettingsBinding(@NonNull LinearLayout rootView, @NonNull MyFontTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // still returning the row root. An attachToParent of true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.list_item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsBinding bind(@NonNull View rootView) {
    MyFontTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    // A missing child raises NullPointerException with the id's resource name, and a root that is
    // not a LinearLayout fails the cast below.
    if (text == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ListItemSettingsBinding((LinearLayout) rootView, text);
  }
}
