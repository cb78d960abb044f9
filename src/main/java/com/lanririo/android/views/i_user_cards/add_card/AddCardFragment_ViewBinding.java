/*
 * Links AddCardFragment's fields to views in the inflated layout, wires the register button to
 * onbtnRegisterCardClick and undoes all of it in unbind. Each lookup fails at once if the id is
 * missing or the view has the wrong type, and the quoted field name appears in the error. The
 * click goes through a Butterknife debouncing listener, so taps that come too close together reach
 * the fragment only once.
 */
package com.lanririo.android.views.i_user_cards.add_card;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cardtek.masterpass.attributes.MasterPassEditText;

import com.lanririo.android.R;

public class AddCardFragment_ViewBinding implements Unbinder {
  private AddCardFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the click listener after that
   * field is set to null.
   */
  private View btnRegisterView;

  public AddCardFragment_ViewBinding(final AddCardFragment target, View source) {
    this.target = target;

    target.formData = Utils.findRequiredViewAsType(source, R.id.formData, "field 'formData'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", MasterPassEditText.class);
    target.expMonth = Utils.findRequiredViewAsType(source, R.id.expMonth, "field 'expMonth'", Spinner.class);
    target.expYear = Utils.findRequiredViewAsType(source, R.id.expYear, "field 'expYear'", Spinner.class);
    target.cvc = Utils.findRequiredViewAsType(source, R.id.cvc, "field 'cvc'", MasterPassEditText.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", EditText.class);
    target.checkTerms = Utils.findRequiredViewAsType(source, R.id.checkTerms, "field 'checkTerms'", CheckBox.class);
    View view;
    // A single lookup serves both the button field and the click method, which is why both names
    // appear in the error text.
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onbtnRegisterCardClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnRegisterCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddCardFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formData = null;
    target.number = null;
    target.expMonth = null;
    target.expYear = null;
    target.cvc = null;
    target.cardName = null;
    target.checkTerms = null;
    target.btnRegister = null;

    // Removing the listener stops a late tap from calling into a fragment whose views are already
    // released.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
