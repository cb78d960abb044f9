/*
 * Shows the user's MasterPass cards and other payment methods in two lists, and UserCardsPresenter
 * drives it through the UserCardsView callbacks. setItems, showEmptyStateView and notifyAdapter
 * all use rvAdapter, which only setupRv creates, so setupRv has to run before any of them. Picking
 * an other payment method as favourite writes the choice to SPrefs and redraws both lists. The
 * fragment also opens the add, web-add and verify screens in R.id.embedded, swaps the page for an
 * info board, shows and hides a progress dialog, and handles the back key.
 */
package com.lanririo.android.views.i_user_cards.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.R;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.dialogs.AppLoadingTDView;
import com.lanririo.android.utils.RecyclerTouchListener;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.i_user_cards.add_card.AddCardFragment;
import com.lanririo.android.views.i_user_cards.add_card.AddCardWebFragment;
import com.lanririo.android.views.i_user_cards.fragment.presentation.adapter.RvCardsAdapter;
import com.lanririo.android.views.i_user_cards.fragment.presentation.adapter.RvCardsOtherAdapter;
import com.lanririo.android.views.i_user_cards.fragment.presentation.presenter.UserCardsPresenter;
import com.lanririo.android.views.i_user_cards.fragment.presentation.view.UserCardsView;
import com.lanririo.android.views.i_user_cards.varify_card.VarifyCardFragment;
import com.welvara.android.dialog.ITDView;
import com.welvara.android.dialog.MultiStateViewWelvaRa;

import java.util.ArrayList;

public class UserCardsFragment extends BaseFragment<UserCardsPresenter> implements UserCardsView {

    @BindView(R.id.cardsRvCards) RecyclerView rvCards;
    @BindView(R.id.cardsRvCardsOther) RecyclerView rvCardsOther;
    @BindView(R.id.cardsLlEmpty) LinearLayout llCardsEmpty;
    @BindView(R.id.cardsLlLink) LinearLayout llCardsLink;
    @BindView(R.id.cardsBtnAddCard) Button btnAddCard;
    @BindView(R.id.content_board) FrameLayout contentBoard;
    @BindView(R.id.content_frame) RelativeLayout contentFrame;

    /**
     * Kept while it is shown so the next showProgressView swaps its content instead of opening a
     * second dialog; hideProgressView sets it back to null after dismissing it.
     */
    protected MultiStateViewWelvaRa progressDialog;

    /**
     * Swipe-to-delete handler for rvCards, kept in a field so that onPause can detach the same
     * instance.
     */
    private RecyclerTouchListener onTouchListener;
    private RvCardsAdapter rvAdapter;
    private RvCardsOtherAdapter rvAdapterOther;
    private static final String TAG = "park";


    /**
     * The argument Bundle is empty, because the screen needs no input.
     */
    public static UserCardsFragment newInstance() {

        Bundle args = new Bundle();

        UserCardsFragment fragment = new UserCardsFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



    }

    /**
     * The KS-main flag is cleared even when the fragment is detached; the other-methods list is
     * only redrawn if an activity is still attached and setupRvOther has already built its
     * adapter.
     */
    @Override
    public void updateKSItem() {
        SPrefs.getInstance().setIsKSMain(false);
        if(getActContext() == null)
            return;
        if(rvAdapterOther != null)
            rvAdapterOther.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_cards;
    }

    /**
     * Each of the three navigation methods replaces R.id.embedded and adds the change to the back
     * stack, so Back returns to this list.
     */
    @Override
    public void showAddCard() {
        replaceFragmentWithBackStack(R.id.embedded,
                AddCardFragment.newInstance(), null);
    }

    public void showVarifyScreen() {
        replaceFragmentWithBackStack(R.id.embedded,
                VarifyCardFragment.newInstance(), null);
    }
    public void showAddCardWeb(String url) {
        replaceFragmentWithBackStack(R.id.embedded,
                AddCardWebFragment.newInstance(url), null);
    }

    @Override
    protected UserCardsPresenter createPresenter() {
        return new UserCardsPresenter(this);
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @Override
    public void onPause() {

        // Guards against a null rvCards before the swipe listener is detached.
        if(rvCards != null)
        {
            rvCards.removeOnItemTouchListener(onTouchListener);
        }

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

    /**
     * Builds the card list; favourite taps go to the presenter, and the swipe listener lets rowFG
     * slide off to show rowBG and its delete button.
     */
    @Override
    public void setupRv() {
        rvAdapter = new RvCardsAdapter();
        rvAdapter.setOnItemClickListener(new RvCardsAdapter.OnItemClickListener() {
            @Override
            public void onFavouriteClick(MasterPassCard model) {
                presenter.onFavClick(model);
            }

        });
        rvCards.setLayoutManager(new LinearLayoutManager(getActContext()));
        rvCards.setAdapter(rvAdapter);

        onTouchListener = new RecyclerTouchListener(getActContext(), rvCards);
        onTouchListener
                .setSwipeOptionViews(R.id.itemCardsRlDelete)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // position is the adapter row that was swiped; its name and masked PAN
                        // fill the confirmation text, and the name is also passed to
                        // createDeleteDialog as its second argument.
                        if (viewID == R.id.itemCardsRlDelete){
                            presenter.createDeleteDialog(getString(
                                    R.string.dialog_content_card_delete,
                                    getString(R.string.dialog_card_item,
                                            rvAdapter.getItem(position).getName(),
                                            rvAdapter.getItem(position).getMaskedPan())),
                                    rvAdapter.getItem(position).getName());
                        }
                    }
                });
        rvCards.addOnItemTouchListener(onTouchListener);
    }

    /**
     * Each call builds a fresh adapter and makes rvCardsOther visible, replacing any list already
     * set up.
     */
    @Override
    public void setupRvOther(ArrayList<PaymentMethodModel> models) {
        rvAdapterOther = new RvCardsOtherAdapter();
        rvAdapterOther.setOnItemClickListener(getContext(), new RvCardsOtherAdapter.OnItemClickListener() {
            @Override
            public void onFavouriteClick(PaymentMethodModel model) {
                // The method with id "5" is shown under the localized textKSTitl title, and every
                // other method uses its own title.
                String name = model.getId().equals("5") ? getResources().getString(R.string.textKSTitl) :
                        model.getTitle();
                presenter.showDialogSelectKS(name, true);
                // Marks KS as main and clears the main user card before rvAdapter redraws, then
                // stores the chosen method id before rvAdapterOther redraws; rvAdapter must
                // already exist from setupRv.
                SPrefs.getInstance().setIsKSMain(true);
                SPrefs.getInstance().setUserMainCard(null);
                rvAdapter.notifyDataSetChanged();
                SPrefs.getInstance().setPaymentMetodMain(model.getId());
                rvAdapterOther.notifyDataSetChanged();
            }

        });
        rvCardsOther.setLayoutManager(new LinearLayoutManager(getActContext()));
        rvCardsOther.setAdapter(rvAdapterOther);
        rvCardsOther.setVisibility(View.VISIBLE);

        rvAdapterOther.setItems(models);
    }

    /**
     * Switches to the list state: the empty and link panels are hidden and the button reads as add
     * card; models must not be null, because its size is logged.
     */
    @Override
    public void setItems(ArrayList<MasterPassCard> models) {
        Log.e(TAG, "setItems: " + models.size());
        llCardsLink.setVisibility(View.GONE);
        btnAddCard.setText(R.string.registerMpBtnAddCard);
        llCardsEmpty.setVisibility(View.GONE);
        rvCards.setVisibility(View.VISIBLE);
        rvAdapter.setItems(models);
    }

    /**
     * Redraws the adapter before hiding the list, then shows only the empty panel.
     */
    @Override
    public void showEmptyStateView() {
        rvAdapter.notifyDataSetChanged();

        rvCards.setVisibility(View.GONE);
        llCardsEmpty.setVisibility(View.VISIBLE);
        llCardsLink.setVisibility(View.GONE);
        btnAddCard.setText(R.string.registerMpBtnAddCard);
    }

    public void notifyAdapter() {
        rvAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves the visibility of rvCards unchanged and only swaps the empty panel for the link
     * panel, relabelling the button to connect.
     */
    @Override
    public void showLinkViews() {
        llCardsEmpty.setVisibility(View.GONE);
        llCardsLink.setVisibility(View.VISIBLE);
        btnAddCard.setText(R.string.cardBtnConnectMp);
    }

    @OnClick(R.id.cardsBtnAddCard)
    public void onBtnAddCardClick() {
        presenter.addCard();
    }

    /**
     * Does nothing without an activity; otherwise it either swaps new loading content into the
     * open dialog or creates one and shows it.
     */
    @Override
    public void showProgressView(String title) {
        if(getActContext() == null)
            return;
        ITDView view = createProgressTDView(title);
        if(progressDialog != null) {
            progressDialog.showView(view, true);
        } else {
            progressDialog = new MultiStateViewWelvaRa(getActContext(), view);
            progressDialog.show();
        }
    }

    /**
     * Dismisses the dialog 150 ms later through the activity's UI thread, and only if it is still
     * showing. A showProgressView call inside that 150 ms reuses the same dialog, so that dialog
     * closes too.
     */
    @Override
    public void hideProgressView() {
        llCardsEmpty.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getActContext() == null)
                    return;
                getActContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                            Log.i("pdialog", "hide dialog: ");
                        }
                    }
                });
            }
        }, 150);
    }

    private ITDView createProgressTDView(String title) {
        return new AppLoadingTDView(title);
    }


    /**
     * The root view is made focusable and given focus so that its key listener receives the back
     * key.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is consumed; it only leaves the screen while the info board is hidden
                    if(contentBoard.getVisibility() != View.VISIBLE)
                        getActContext().onBackPressed();
                    return true;
                }
                // Every other key, and the release of Back, is left to default handling.
                return false;
            }
        });

    }

    /**
     * While the board is shown, the action bar and the normal content are hidden; hiding the board
     * reverses all three.
     */
    @Override
    public void showInfoBoard(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if(show) {
            if(actionBar != null)
                actionBar.hide();
            contentFrame.setVisibility(View.GONE);
            contentBoard.setVisibility(View.VISIBLE);
        } else {
            if(actionBar != null)
                actionBar.show();
            contentBoard.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both board buttons first record that the board was seen; skip then asks the presenter to
     * reinitialise, and the other button starts adding a card.
     */
    @OnClick(R.id.btn_skip)
    public void onBtnSkipClick() {
        setBoardCards();
        presenter.reInit();
    }

    @OnClick(R.id.cardsBtnAddCardBoard)
    public void onBtnAddCardBoardClick() {
        setBoardCards();
        presenter.addCard();
    }

    /**
     * Saves the seen-board flag in SPrefs using the activity context, then hides the board.
     */
    private void setBoardCards() {
        SPrefs.getInstance(getActContext()).setBoardCard(true);
        showInfoBoard(false);
    }


}
