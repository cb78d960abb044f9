/*
 * Connects UserCardsFragment's annotated fields and click methods to views looked up in the source
 * view, and undoes this in unbind. Each click is forwarded to the fragment's handler through a
 * DebouncingOnClickListener. The three clickable views are kept in fields so that unbind can
 * remove their listeners. The required lookups fail when the layout lacks one of these ids.
 */
package com.lanririo.android.views.i_user_cards.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class UserCardsFragment_ViewBinding implements Unbinder {
  private UserCardsFragment target;

  private View btnAddCardClickView;

  private View btnSkipClickView;

  private View btnAddCardBoardClickView;

  public UserCardsFragment_ViewBinding(final UserCardsFragment target, View source) {
    this.target = target;

    View view;
    target.rvCards = Utils.findRequiredViewAsType(source, R.id.cardsRvCards, "field 'rvCards'", RecyclerView.class);
    target.rvCardsOther = Utils.findRequiredViewAsType(source, R.id.cardsRvCardsOther, "field 'rvCardsOther'", RecyclerView.class);
    target.llCardsEmpty = Utils.findRequiredViewAsType(source, R.id.cardsLlEmpty, "field 'llCardsEmpty'", LinearLayout.class);
    target.llCardsLink = Utils.findRequiredViewAsType(source, R.id.cardsLlLink, "field 'llCardsLink'", LinearLayout.class);
    // cardsBtnAddCard is both a bound field and a click target, so it is looked up once, cast to
    // Button for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.cardsBtnAddCard, "field 'btnAddCard' and method 'onBtnAddCardClick'");
    target.btnAddCard = Utils.castView(view, R.id.cardsBtnAddCard, "field 'btnAddCard'", Button.class);
    btnAddCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnAddCardClick();
      }
    });
    target.contentBoard = Utils.findRequiredViewAsType(source, R.id.content_board, "field 'contentBoard'", FrameLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", RelativeLayout.class);
    // btn_skip and cardsBtnAddCardBoard are bound only for clicks and are never assigned to
    // fragment fields.
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onBtnSkipClick'");
    btnSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardsBtnAddCardBoard, "method 'onBtnAddCardBoardClick'");
    btnAddCardBoardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnAddCardBoardClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserCardsFragment target = this.target;
    // unbind can run only once, because target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later, such as
    // the rvCards check in onPause, sees null views.
    target.rvCards = null;
    target.rvCardsOther = null;
    target.llCardsEmpty = null;
    target.llCardsLink = null;
    target.btnAddCard = null;
    target.contentBoard = null;
    target.contentFrame = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
    btnAddCardClickView.setOnClickListener(null);
    btnAddCardClickView = null;
    btnSkipClickView.setOnClickListener(null);
    btnSkipClickView = null;
    btnAddCardBoardClickView.setOnClickListener(null);
    btnAddCardBoardClickView = null;
  }
}
