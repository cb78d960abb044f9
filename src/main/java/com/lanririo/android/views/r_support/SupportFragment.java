/*
 * Runs a support screen made of collapsible question rows, contact actions and a promotion block.
 * findViews asks for the phone-call permission and resets every row flag. setupInfo turns the site
 * label, and a nine-character stretch of one answer, into links. Each row's click handler flips
 * its own boolean, and a paired show method draws the arrow and the answer panel from that flag.
 * showPromotion and showRulesFragment are view callbacks; the second stacks a RulesFragment over
 * this screen.
 */
package com.lanririo.android.views.r_support;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.p_rules.RulesFragment;
import com.lanririo.android.views.r_support.presenter.SupportPresenter;
import com.lanririo.android.views.r_support.view.SupportView;

public class SupportFragment extends BaseFragment<SupportPresenter> implements SupportView {
    /**
     * Site label; setupInfo makes its whole text a single link.
     */
    @BindView(R.id.supportSiteUrl)
    TextView suppSiteUrl;
    @BindView(R.id.ll_promotion)
    LinearLayout ll_promotion;
    /**
     * The answer panels, arrow images and isShowAnswer flags form eleven triples matched by name.
     * A new row needs all three, plus a click handler and a reset in findViews.
     */
    @BindView(R.id.ll_add_car_answer)
    LinearLayout answer1;
    @BindView(R.id.ll_add_card_answer)
    LinearLayout answer2;
    @BindView(R.id.ll_code_answer)
    LinearLayout answer3;
    @BindView(R.id.ll_mp_answer)
    LinearLayout answer4;
    @BindView(R.id.ll_smart_answer)
    LinearLayout answer5;
    @BindView(R.id.ll_parking_answer)
    LinearLayout answer6;
    @BindView(R.id.ll_parkingmen_answer)
    LinearLayout answer7;
    @BindView(R.id.ll_qrcode_answer)
    LinearLayout answer8;
    @BindView(R.id.ll_number_car_answer)
    LinearLayout answer9;
    @BindView(R.id.ll_lifecell_answer)
    LinearLayout answerLife;
    @BindView(R.id.ll_leowallet_answer)
    LinearLayout answerLeowallet;

    @BindView(R.id.image_add_car_question)
    ImageView imageQuestion1;
    @BindView(R.id.image_add_card_question)
    ImageView imageQuestion2;
    @BindView(R.id.image_code_question)
    ImageView imageQuestion3;
    @BindView(R.id.image_mp_question)
    ImageView imageQuestion4;
    @BindView(R.id.image_smart_question)
    ImageView imageQuestion5;
    @BindView(R.id.image_parking_question)
    ImageView imageQuestion6;
    @BindView(R.id.image_parkingmen_question)
    ImageView imageQuestion7;
    @BindView(R.id.image_qrcode_question)
    ImageView imageQuestion8;
    @BindView(R.id.image_number_car_question)
    ImageView imageQuestion9;
    @BindView(R.id.image_lifecell_question)
    ImageView imageQuestionLife;
    @BindView(R.id.image_leowallet_question)
    ImageView imageQuestionLeowallet;

    /**
     * Holds the answer text in which setupInfo links nine characters.
     */
    @BindView(R.id.ll_leowallet_answer_text)
    TextView leoAnswerText;

    /**
     * The bundle is empty because the fragment takes no arguments.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SupportPresenter createPresenter() {
        return new SupportPresenter(this);
    }

    private String support_facebook = "https://m.me/examplesupport";
    private String support_email = "support@company.example";
    private String support_telegram = "https://t.me/ExampleSupport";

    @Override
    protected void findViews(View view) {
        // Runs on every view creation, so each visit to the screen issues a new request while
        // CALL_PHONE is not granted.
        checkPermissions();
        super.findViews(view);
        // A view recreated from the layout, as on return from the rules, shows every answer
        // closed, so the flags start closed again too.
        isShowAnswer1 = isShowAnswer2 = isShowAnswer3 = isShowAnswer4 = isShowAnswer5 = isShowAnswer6 = false;
        isShowAnswer7 = isShowAnswer8 = isShowAnswer9 = isShowAnswerLife = isShowAnswerLeo = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setupInfo() {
        // The span runs from 0 to the full length, so a tap anywhere on the label opens the site.
        SpannableString span = new SpannableString(getString(R.string.supportSiteUrl));
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://site.example/")));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState replaces the default link styling with the primary
                // color and no underline.
                ds.setColor(getActContext().getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        suppSiteUrl.setText(span, TextView.BufferType.SPANNABLE);
        // Without a movement method, clickable spans receive no taps.
        suppSiteUrl.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString leoAnswerSpan = new SpannableString(getString(R.string.supportAnswerLeoWallet));
        // Uses the same styling as the site link but opens a different address, and unlike the
        // site span it covers only part of the text.
        ClickableSpan leoWalletLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wallet.example/")));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getActContext().getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };

        // Start of the link word inside the localized answer text
        int index = SPrefs.getInstance().getLang().getId().equals("ua") ? 55 : SPrefs.getInstance().getLang().getId().equals("en") ? 21 : 56;

        // The range runs from index to index + 9 with the end excluded. That gives nine
        // characters: 55 to 63 for ua, 21 to 29 for en, and 56 to 64 for any other language id.
        // Each translation of supportAnswerLeoWallet must be at least index + 9 characters long,
        // or setSpan throws IndexOutOfBoundsException. Editing one of those strings means
        // recounting its offset.
        leoAnswerSpan.setSpan(leoWalletLink, index, index + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leoAnswerText.setText(leoAnswerSpan, TextView.BufferType.SPANNABLE);
        leoAnswerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showPromotion(boolean visible) {
        // GONE is used rather than INVISIBLE, so the hidden block leaves no gap in the layout.
        if (visible)
            ll_promotion.setVisibility(View.VISIBLE);
        else
            ll_promotion.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_promotion)
    public void onClickPromotion() {
        // The tap only forwards to the presenter; nothing on screen changes here directly.
        presenter.getPromotion();
    }

    @Override
    public void showRulesFragment(String rules) {
        // isAdded guards getString and the fragment transaction, both of which need an attached
        // fragment, so a call made while detached is dropped. The rules page goes onto the back
        // stack, so pressing back returns to this screen.
        if (isAdded()) replaceFragmentWithBackStack(R.id.embedded, RulesFragment.newInstance(rules), getString(R.string.supportQuestion10));
    }

    @OnClick(R.id.supportFacebook)
    public void onClickInfFacebook() {
        startWebsiteIntent(support_facebook);
    }

    private void startWebsiteIntent(String site) {
        String url = site.startsWith("http://") || site.startsWith("https://") ? site : "http://" + site;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no installed app handles ACTION_VIEW for the URL, startActivity throws
        // ActivityNotFoundException.
        startActivity(intent);
    }
    @OnClick(R.id.supportTelegram)
    public void onClickInfoTelegram() {
        startWebsiteIntent(support_telegram);
    }

    @OnClick(R.id.serviceInfoSitePhone)
    public void onClickInfoPhone() {
        String phone = getString(R.string.serviceInfoNo);
        AppUtils.callPhoneNumber(getActivity(), phone);
    }

    /**
     * Each FAQ row keeps its own open flag. All flags start false, and findViews clears them for
     * each new view, so the first tap on a row always expands it.
     */
    private boolean isShowAnswer1 = false;
    /**
     * The flag alone decides the next state. Each tap inverts it and showAddCarAnswer redraws from
     * it, so view changes made elsewhere are overwritten on the next tap.
     */
    @OnClick(R.id.ll_add_car)
    public void onClickAddCar() {
        if (isShowAnswer1)
            isShowAnswer1 = false;
        else
            isShowAnswer1 = true;
        // The redraw must come after the flip; calling it first would draw the old state.
        showAddCarAnswer();
    }

    private void showAddCarAnswer(){
        // Open means the downward arrow and a VISIBLE panel; closed means the plain arrow and
        // GONE, so a closed answer takes no space.
        if (isShowAnswer1){
            imageQuestion1.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer1.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion1.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer1.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswer2 = false;
    /**
     * Rows are independent: opening this one leaves the others as they are, so several answers can
     * be open at once.
     */
    @OnClick(R.id.ll_add_card)
    public void onClickAddCard() {
        if (isShowAnswer2)
            isShowAnswer2 = false;
        else
            isShowAnswer2 = true;
        showAddCardAnswer();
    }

    private void showAddCardAnswer(){
        // Same drawing rule as the first row, applied to imageQuestion2 and answer2.
        if (isShowAnswer2){
            imageQuestion2.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer2.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion2.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer2.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswer3 = false;
    /**
     * Third row, driving imageQuestion3 and answer3 through showCodeQuestion.
     */
    @OnClick(R.id.ll_code)
    public void onClickCodeQuestion() {
        if (isShowAnswer3)
            isShowAnswer3 = false;
        else
            isShowAnswer3 = true;
        showCodeQuestion();
    }

    private void showCodeQuestion(){
        if (isShowAnswer3){
            imageQuestion3.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer3.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion3.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer3.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswer4 = false;
    /**
     * Fourth row; showMpQuestion applies the flag to imageQuestion4 and answer4.
     */
    @OnClick(R.id.ll_mp)
    public void onClickMpQuestion() {
        if (isShowAnswer4)
            isShowAnswer4 = false;
        else
            isShowAnswer4 = true;
        showMpQuestion();
    }

    private void showMpQuestion(){
        if (isShowAnswer4){
            imageQuestion4.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer4.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion4.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer4.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswer5 = false;
    @OnClick(R.id.ll_smart)
    public void onClickSmartQuestion() {
        if (isShowAnswer5)
            isShowAnswer5 = false;
        else
            isShowAnswer5 = true;
        showSmartQuestion();
    }

    private void showSmartQuestion(){
        // Each show method fetches its drawable from resources on every toggle, and getResources
        // needs the fragment to be attached.
        if (isShowAnswer5){
            imageQuestion5.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer5.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion5.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer5.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswer6 = false;
    /**
     * Sixth row, driving imageQuestion6 and answer6.
     */
    @OnClick(R.id.ll_parking)
    public void onClickParkingQuestion() {
        if (isShowAnswer6)
            isShowAnswer6 = false;
        else
            isShowAnswer6 = true;
        showParkingQuestion();
    }

    private void showParkingQuestion(){
        if (isShowAnswer6){
            imageQuestion6.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer6.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion6.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer6.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswer7 = false;
    @OnClick(R.id.ll_parkingmen)
    public void onClickParkingmenQuestion() {
        if (isShowAnswer7)
            isShowAnswer7 = false;
        else
            isShowAnswer7 = true;
        showParkingmenQuestion();
    }

    private void showParkingmenQuestion(){
        if (isShowAnswer7){
            imageQuestion7.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer7.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion7.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer7.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswer8 = false;
    @OnClick(R.id.ll_qrcode)
    public void onClickQRcodeQuestion() {
        if (isShowAnswer8)
            isShowAnswer8 = false;
        else
            isShowAnswer8 = true;
        showQRcodeQuestion();
    }

    private void showQRcodeQuestion(){
        if (isShowAnswer8){
            imageQuestion8.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer8.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion8.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer8.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswer9 = false;
    @OnClick(R.id.ll_number_car)
    public void onClickNumberCarQuestion() {
        if (isShowAnswer9)
            isShowAnswer9 = false;
        else
            isShowAnswer9 = true;
        showNumberCarQuestion();
    }

    private void showNumberCarQuestion(){
        if (isShowAnswer9){
            imageQuestion9.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answer9.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestion9.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answer9.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswerLife = false;
    /**
     * The two rows with named flags, isShowAnswerLife here and isShowAnswerLeo below, follow the
     * same flip-then-draw rule as the numbered rows.
     */
    @OnClick(R.id.ll_lifecell)
    public void onClickLifecellQuestion() {
        if (isShowAnswerLife)
            isShowAnswerLife = false;
        else
            isShowAnswerLife = true;
        showLifecellQuestion();
    }

    private void showLifecellQuestion(){
        if (isShowAnswerLife){
            imageQuestionLife.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answerLife.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestionLife.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answerLife.setVisibility(View.GONE);
        }
    }

    private boolean isShowAnswerLeo = false;
    @OnClick(R.id.ll_leowallet)
    public void onClickLeowalletQuestion() {
        if (isShowAnswerLeo)
            isShowAnswerLeo = false;
        else
            isShowAnswerLeo = true;
        showLeowalletQuestion();
    }

    private void showLeowalletQuestion(){
        if (isShowAnswerLeo){
            imageQuestionLeowallet.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey_down));
            answerLeowallet.setVisibility(View.VISIBLE);
        }
        else {
            imageQuestionLeowallet.setImageDrawable(getResources().getDrawable(R.drawable.arrow_grey));
            answerLeowallet.setVisibility(View.GONE);
        }
    }


    /**
     * Request code sent with the permission request, so a result callback can match the answer to
     * it.
     */
    private static final int PERMISSION_PHONE = 1114;
    /**
     * Every permission listed here is requested together in one call; the list holds only
     * CALL_PHONE.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE
    };

    @Override
    public void checkPermissions() {
        // getActContext serves as the Context for the check and as the Activity for the request,
        // so it has to be an Activity. Because the request goes through the activity, the grant or
        // denial is reported to the activity's onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(getActContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActContext(), PERMISSIONS, PERMISSION_PHONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        // The inflated layout holds the rows, answer panels and contact buttons bound above.
        return R.layout.fragment_support;
    }
}
