/*
 * Hosts the subscription-purchase screen as two tabs that swap fragments in the shared
 * R.id.embedded container: the list of all subscriptions and a single-item view. Both fragments
 * are created once in findViews and reused on every tab switch. The list fragment pushes further
 * entries into the same container with back-stack entries, so the back button pops those before it
 * finishes the activity. The search widget and placeholder layouts are shown or hidden per tab,
 * and getters expose them so other code can toggle them. On destroy the city stored in SPrefs for
 * the one-park view is reset to null.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.views.CheckableLl;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.BuySubsListFragment;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment.BuySubsOneFragment;
import com.lanririo.android.views.m_abonements.buy_abonement_list.presentation.presenter.BuySubsPresenter;
import com.lanririo.android.views.m_abonements.buy_abonement_list.presentation.view.BuySubsView;

public class BuySubsActivity extends BaseActivity<BuySubsPresenter> implements BuySubsView {

    public static Intent newIntent(Context context) {
        return new Intent(context, BuySubsActivity.class);
    }

    /**
     * Tab headers; exactly one is checked at a time, and each click handler sets both.
     */
    @BindView(R.id.subsBuyNavAll) CheckableLl llAll;
    @BindView(R.id.subsBuyNavOne) CheckableLl llOne;

    /**
     * Search widget and placeholder layouts that are shown on the list tab and hidden on the
     * single-item tab.
     */
    @BindView(R.id.subsBuyWidgetChSearch) LinearLayout llWidgetCh;
    @BindView(R.id.llFake) LinearLayout llFake;

    /**
     * Created once and kept for the activity's life, so switching tabs reattaches the same
     * instances rather than new ones.
     */
    private BuySubsListFragment buySubsListAll;
    private BuySubsOneFragment buySubsOne;

    @Override
    protected BuySubsPresenter createPresenter() { return new BuySubsPresenter(this); }

    @Override
    protected int getLayoutId() { return R.layout.activity_buy_subs; }

    @Override
    protected void findViews() {
        super.findViews();
        // The list tab is the starting tab, so its header is checked before the list fragment is
        // placed.
        llAll.setChecked(true);

        buySubsListAll = BuySubsListFragment.newInstance();
        buySubsOne = BuySubsOneFragment.newInstance(false, 0) ;

        // The null third argument is passed unchanged on every replace in this class.
        replaceFragment(R.id.embedded, buySubsListAll, null);
    }

    @Override
    protected void onStart() { super.onStart(); }
    @Override
    protected void onResume() { super.onResume(); }
    @Override
    protected void onPause() { super.onPause(); }
    @Override
    protected void onStop() { super.onStop(); }
    @Override
    protected void onDestroy() {
        // Clears the city value set for the one-park view so it does not carry over to the next
        // time this screen is opened.
        SPrefs.getInstance().setCityForOnePark(null);
        super.onDestroy();
    }

    @OnClick(R.id.subsBuyNavAll)
    public void onLlNavAllClick() {
        llAll.setChecked(true);
        llOne.setChecked(false);

        llFake.setVisibility(View.VISIBLE);
        llWidgetCh.setVisibility(View.VISIBLE);

        // Unlike the other tab, this shows the widget unconditionally.
        replaceFragment(R.id.embedded, buySubsListAll, null);
    }

    @OnClick(R.id.subsBuyNavOne)
    public void onLlNavOneClick() {
        llOne.setChecked(true);
        llAll.setChecked(false);

        llFake.setVisibility(View.GONE);
        // The widget is hidden only when switching in from another fragment; if the single-item
        // fragment is already shown, its widget visibility is left as it is.
        if (!(getSupportFragmentManager().findFragmentById(R.id.embedded) instanceof BuySubsOneFragment)) {
            llWidgetCh.setVisibility(View.GONE);
        }
        replaceFragment(R.id.embedded, buySubsOne, null);
    }

    @OnClick(R.id.buySubsNavBack)
    public void onNavBackClick() {
        // With an empty back stack there is nothing to return to inside the container, so the
        // activity closes; otherwise the last pushed fragment, such as a map or buy screen opened
        // from the list, is removed.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Lets hosted fragments change the widget and placeholder visibility from outside.
     */
    public LinearLayout getLlWidgetCh() {
        return llWidgetCh;
    }

    public LinearLayout getllFake (){
        return llFake;
    }
}
