/*
 * Connects SupportFragment to the views of an already inflated layout, and undoes that connection.
 * The constructor looks up each view by id inside the given source view and stores it, cast to its
 * type, in a fragment field. For each tappable item it also keeps the view in a private field and
 * sets a debouncing click listener that calls a no-argument handler on the fragment. unbind() is
 * meant to run once, after construction and before the layout is discarded. It nulls the fragment
 * fields, removes every listener through the saved views, and throws if called again.
 */
package com.lanririo.android.views.r_support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

/**
 * Implements the ButterKnife Unbinder contract, so the fragment can release all bindings with a
 * single unbind() call.
 */
public class SupportFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(). A null value therefore means the
   * bindings were already released.
   */
  private SupportFragment target;

  /**
   * These private View fields exist only so unbind() can detach the click listeners. The fragment
   * itself gets a field only for the promotion view.
   */
  private View promotionView;

  private View facebookView;

  private View phoneView;

  private View telegramView;

  private View addCarQuestionView;

  private View addCardQuestionView;

  private View codeQuestionView;

  private View mpQuestionView;

  private View smartQuestionView;

  private View parkingQuestionView;

  private View parkingmenQuestionView;

  private View qrcodeQuestionView;

  private View numberCarQuestionView;

  private View lifecellQuestionView;

  private View leowalletQuestionView;

  /**
   * Each lookup requires its id to exist in source with the expected type. Otherwise the
   * ButterKnife helper throws, and the quoted text names the field or method that failed in the
   * message. So a layout missing any of these ids fails here at bind time, not later on first use.
   */
  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each click target. The listeners capture the final target
    // parameter, not this variable, so reassigning it is harmless.
    View view;
    // Plain field bindings like this one attach no listener, so nothing is kept for them and
    // unbind() only nulls the field.
    target.leoAnswerText = Utils.findRequiredViewAsType(source, R.id.ll_leowallet_answer_text, "field 'leoAnswerText'", TextView.class);
    target.suppSiteUrl = Utils.findRequiredViewAsType(source, R.id.supportSiteUrl, "field 'suppSiteUrl'", TextView.class);
    // Each numbered question has an icon and an answer container under separate ids. Their rows
    // are bound to click handlers further down.
    target.imageQuestion1 = Utils.findRequiredViewAsType(source, R.id.image_add_car_question, "field 'imageQuestion1'", ImageView.class);
    target.answer1 = Utils.findRequiredViewAsType(source, R.id.ll_add_car_answer, "field 'answer1'", LinearLayout.class);
    target.imageQuestion2 = Utils.findRequiredViewAsType(source, R.id.image_add_card_question, "field 'imageQuestion2'", ImageView.class);
    target.answer2 = Utils.findRequiredViewAsType(source, R.id.ll_add_card_answer, "field 'answer2'", LinearLayout.class);
    target.imageQuestion3 = Utils.findRequiredViewAsType(source, R.id.image_code_question, "field 'imageQuestion3'", ImageView.class);
    target.answer3 = Utils.findRequiredViewAsType(source, R.id.ll_code_answer, "field 'answer3'", LinearLayout.class);
    target.imageQuestion4 = Utils.findRequiredViewAsType(source, R.id.image_mp_question, "field 'imageQuestion4'", ImageView.class);
    target.answer4 = Utils.findRequiredViewAsType(source, R.id.ll_mp_answer, "field 'answer4'", LinearLayout.class);
    target.imageQuestion5 = Utils.findRequiredViewAsType(source, R.id.image_smart_question, "field 'imageQuestion5'", ImageView.class);
    target.answer5 = Utils.findRequiredViewAsType(source, R.id.ll_smart_answer, "field 'answer5'", LinearLayout.class);
    target.imageQuestion6 = Utils.findRequiredViewAsType(source, R.id.image_parking_question, "field 'imageQuestion6'", ImageView.class);
    target.answer6 = Utils.findRequiredViewAsType(source, R.id.ll_parking_answer, "field 'answer6'", LinearLayout.class);
    target.imageQuestion7 = Utils.findRequiredViewAsType(source, R.id.image_parkingmen_question, "field 'imageQuestion7'", ImageView.class);
    target.answer7 = Utils.findRequiredViewAsType(source, R.id.ll_parkingmen_answer, "field 'answer7'", LinearLayout.class);
    target.imageQuestion8 = Utils.findRequiredViewAsType(source, R.id.image_qrcode_question, "field 'imageQuestion8'", ImageView.class);
    target.answer8 = Utils.findRequiredViewAsType(source, R.id.ll_qrcode_answer, "field 'answer8'", LinearLayout.class);
    target.imageQuestion9 = Utils.findRequiredViewAsType(source, R.id.image_number_car_question, "field 'imageQuestion9'", ImageView.class);
    target.answer9 = Utils.findRequiredViewAsType(source, R.id.ll_number_car_answer, "field 'answer9'", LinearLayout.class);
    // ll_promotion is both a fragment field and a click target. It is found once, cast for the
    // field, and kept in promotionView for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'll_promotion' and method 'onClickPromotion'");
    target.ll_promotion = Utils.castView(view, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
    promotionView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread post. A second quick tap, even on a different item
    // bound here, is dropped until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view passed to doClick is ignored, because each handler is tied to exactly
        // one view.
        target.onClickPromotion();
      }
    });
    // The remaining two question pairs use named fields instead of numbers, but they are bound the
    // same way as the numbered ones.
    target.imageQuestionLife = Utils.findRequiredViewAsType(source, R.id.image_lifecell_question, "field 'imageQuestionLife'", ImageView.class);
    target.answerLife = Utils.findRequiredViewAsType(source, R.id.ll_lifecell_answer, "field 'answerLife'", LinearLayout.class);
    target.imageQuestionLeowallet = Utils.findRequiredViewAsType(source, R.id.image_leowallet_question, "field 'imageQuestionLeowallet'", ImageView.class);
    target.answerLeowallet = Utils.findRequiredViewAsType(source, R.id.ll_leowallet_answer, "field 'answerLeowallet'", LinearLayout.class);
    // Click-only bindings start here. These views have no fragment field, so the saved private
    // reference is the only handle unbind() has to them.
    view = Utils.findRequiredView(source, R.id.information_facebook, "method 'onClickInfFacebook'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfFacebook();
      }
    });
    // The telegram and phone views are bound in the opposite order to their fields. unbind() clears
    // each one by its field, so the order of these blocks does not matter.
    view = Utils.findRequiredView(source, R.id.information_telegram, "method 'onClickInfoTelegram'");
    telegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoTelegram();
      }
    });
    view = Utils.findRequiredView(source, R.id.information_phone, "method 'onClickInfoPhone'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoPhone();
      }
    });
    // The ll_*_question rows are different ids from the image_* and ll_*_answer views above.
    // Tapping a row calls its matching fragment handler.
    view = Utils.findRequiredView(source, R.id.ll_add_car_question, "method 'onClickAddCar'");
    addCarQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_card_question, "method 'onClickAddCard'");
    addCardQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code_question, "method 'onClickCodeQuestion'");
    codeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCodeQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mp_question, "method 'onClickMpQuestion'");
    mpQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMpQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smart_question, "method 'onClickSmartQuestion'");
    smartQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSmartQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parking_question, "method 'onClickParkingQuestion'");
    parkingQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParkingQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parkingmen_question, "method 'onClickParkingmenQuestion'");
    parkingmenQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParkingmenQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode_question, "method 'onClickQRcodeQuestion'");
    qrcodeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQRcodeQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_number_car_question, "method 'onClickNumberCarQuestion'");
    numberCarQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNumberCarQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lifecell_question, "method 'onClickLifecellQuestion'");
    lifecellQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLifecellQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leowallet_question, "method 'onClickLeowalletQuestion'");
    leowalletQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeowalletQuestion();
      }
    });
  }

  /**
   * Releases the bindings in two steps. First it clears the view fields on the fragment, then it
   * detaches the listeners, whose closures still hold the fragment.
   */
  @Override
  public void unbind() {
    SupportFragment target = this.target;
    // Makes a second call fail with a clear message, instead of a NullPointerException on the view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the field right away but keeps a local copy, so the remaining steps can still reach
    // the fragment.
    this.target = null;

    // After this block, any fragment code that reads these fields gets null until a new binding is
    // constructed.
    target.leoAnswerText = null;
    target.suppSiteUrl = null;
    target.imageQuestion1 = null;
    target.answer1 = null;
    target.imageQuestion2 = null;
    target.answer2 = null;
    target.imageQuestion3 = null;
    target.answer3 = null;
    target.imageQuestion4 = null;
    target.answer4 = null;
    target.imageQuestion5 = null;
    target.answer5 = null;
    target.imageQuestion6 = null;
    target.answer6 = null;
    target.imageQuestion7 = null;
    target.answer7 = null;
    target.imageQuestion8 = null;
    target.answer8 = null;
    target.imageQuestion9 = null;
    target.answer9 = null;
    target.ll_promotion = null;
    target.imageQuestionLife = null;
    target.answerLife = null;
    target.imageQuestionLeowallet = null;
    target.answerLeowallet = null;

    // Setting a null listener drops the anonymous listener and, with it, the reference to the
    // fragment. The order of these pairs does not matter.
    promotionView.setOnClickListener(null);
    promotionView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    telegramView.setOnClickListener(null);
    telegramView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    addCarQuestionView.setOnClickListener(null);
    addCarQuestionView = null;
    addCardQuestionView.setOnClickListener(null);
    addCardQuestionView = null;
    codeQuestionView.setOnClickListener(null);
    codeQuestionView = null;
    mpQuestionView.setOnClickListener(null);
    mpQuestionView = null;
    smartQuestionView.setOnClickListener(null);
    smartQuestionView = null;
    parkingQuestionView.setOnClickListener(null);
    parkingQuestionView = null;
    parkingmenQuestionView.setOnClickListener(null);
    parkingmenQuestionView = null;
    qrcodeQuestionView.setOnClickListener(null);
    qrcodeQuestionView = null;
    numberCarQuestionView.setOnClickListener(null);
    numberCarQuestionView = null;
    lifecellQuestionView.setOnClickListener(null);
    lifecellQuestionView = null;
    leowalletQuestionView.setOnClickListener(null);
    leowalletQuestionView = null;
  }
}
