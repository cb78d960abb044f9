/*
 * Assigns BoardFragment1's image view and two text views from the given root view and clears them
 * on unbind. Each lookup throws when the id is absent or has another type.
 */
package com.lanririo.android.views.s_boarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class BoardFragment1_ViewBinding implements Unbinder {
  private BoardFragment1 target;

  public BoardFragment1_ViewBinding(BoardFragment1 target, View source) {
    this.target = target;

    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'titleInfo'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
  }

  @Override
  public void unbind() {
    BoardFragment1 target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImage = null;
    target.titleInfo = null;
    target.infoText = null;
  }
}
