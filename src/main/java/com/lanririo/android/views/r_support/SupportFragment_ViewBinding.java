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
 * Wires SupportFragment's views and click handlers from the source view, and unbind() undoes it.
 * Each clickable view is also kept in its own field so unbind() can detach its listener later.
 */
public class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  private View view2131362045;

  private View view2131361977;

  private View view2131361978;

  private View view2131361979;

  private View view2131361988;

  private View view2131361990;

  private View view2131361992;

  private View view2131361994;

  private View view2131361996;

  private View view2131361998;

  private View view2131362000;

  private View view2131362002;

  private View view2131362004;

  private View view2131362006;

  private View view2131362008;

  /**
   * Every lookup is required, so the call fails if an id is missing from the source layout or the
   * view has the wrong type. The quoted descriptions name the field or method in that error. The
   * id of each field and handler pair must stay in step with the layout.
   */
  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    View view;
    target.leoAnswerText = Utils.findRequiredViewAsType(source, R.id.ll_leowallet_answer_text, "field 'leoAnswerText'", TextView.class);
    target.suppSiteUrl = Utils.findRequiredViewAsType(source, R.id.supportSiteUrl, "field 'suppSiteUrl'", TextView.class);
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
    // field, and kept in view2131362045 for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'll_promotion' and method 'onClickPromotion'");
    target.ll_promotion = Utils.castView(view, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
    view2131362045 = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a second tap arriving
    // before the first has been handled. A quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPromotion();
      }
    });
    target.imageQuestionLife = Utils.findRequiredViewAsType(source, R.id.image_lifecell_question, "field 'imageQuestionLife'", ImageView.class);
    target.answerLife = Utils.findRequiredViewAsType(source, R.id.ll_lifecell_answer, "field 'answerLife'", LinearLayout.class);
    target.imageQuestionLeowallet = Utils.findRequiredViewAsType(source, R.id.image_leowallet_question, "field 'imageQuestionLeowallet'", ImageView.class);
    target.answerLeowallet = Utils.findRequiredViewAsType(source, R.id.ll_leowallet_answer, "field 'answerLeowallet'", LinearLayout.class);
    // From here on the views are bound only for clicks. The fragment holds no field for them, so
    // only the listener fields below keep a reference.
    view = Utils.findRequiredView(source, R.id.information_facebook, "method 'onClickInfFacebook'");
    view2131361977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfFacebook();
      }
    });
    // The telegram and phone views are stored in fields out of numeric order. unbind() clears each
    // one by its field, so the order of these blocks does not matter.
    view = Utils.findRequiredView(source, R.id.information_telegram, "method 'onClickInfoTelegram'");
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoTelegram();
      }
    });
    view = Utils.findRequiredView(source, R.id.information_phone, "method 'onClickInfoPhone'");
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_car_question, "method 'onClickAddCar'");
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_card_question, "method 'onClickAddCard'");
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code_question, "method 'onClickCodeQuestion'");
    view2131361992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCodeQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mp_question, "method 'onClickMpQuestion'");
    view2131361994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMpQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smart_question, "method 'onClickSmartQuestion'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSmartQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parking_question, "method 'onClickParkingQuestion'");
    view2131361998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParkingQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parkingmen_question, "method 'onClickParkingmenQuestion'");
    view2131362000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParkingmenQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode_question, "method 'onClickQRcodeQuestion'");
    view2131362002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQRcodeQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_number_car_question, "method 'onClickNumberCarQuestion'");
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNumberCarQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lifecell_question, "method 'onClickLifecellQuestion'");
    view2131362006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLifecellQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leowallet_question, "method 'onClickLeowalletQuestion'");
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeowalletQuestion();
      }
    });
  }

  /**
   * Runs once per binding. target is cleared first, so a second call throws IllegalStateException
   * instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    SupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy. Code that
    // touches these fields after unbind() sees null.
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

    // Each listener captures target, so removing it breaks that link from the view. Every listener
    // field is always set, because the constructor throws on a missing view, so none of these
    // calls can hit null.
    view2131362045.setOnClickListener(null);
    view2131362045 = null;
    view2131361977.setOnClickListener(null);
    view2131361977 = null;
    view2131361979.setOnClickListener(null);
    view2131361979 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
    view2131361992.setOnClickListener(null);
    view2131361992 = null;
    view2131361994.setOnClickListener(null);
    view2131361994 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131361998.setOnClickListener(null);
    view2131361998 = null;
    view2131362000.setOnClickListener(null);
    view2131362000 = null;
    view2131362002.setOnClickListener(null);
    view2131362002 = null;
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
    view2131362006.setOnClickListener(null);
    view2131362006 = null;
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
  }
}
