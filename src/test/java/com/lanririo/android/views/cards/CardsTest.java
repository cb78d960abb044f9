package com.lanririo.android.views.cards;

import android.widget.Checkable;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanririo.android.R;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.DrawerScreenTestBase;
import com.lanririo.android.views.h_order.fragment.OrderFragment;
import com.lanririo.android.views.i_user_cards.add_card.AddCardFragment;
import com.lanririo.android.views.i_user_cards.fragment.UserCardsFragment;
import com.lanririo.android.views.i_user_cards.mp_sms_hint.fragment.MpSmsHintFragment;
import com.lanririo.android.views.i_user_cards.varify_card.VarifyCardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The payment cards screen from the drawer of the main screen: MasterPass cards added with their
 * SMS code check, deleted and chosen as the main card, and the operator's payment methods, against
 * the backend and MasterPass stand-ins. Phones of lifecell (38063...) get that operator's method.
 */
public class CardsTest extends DrawerScreenTestBase {

    /**
     * Signs in, opens the main screen and, once the payment methods are loaded, the cards screen,
     * which shows that there are no cards yet.
     */
    private void openCards(String phone) throws Exception {
        signIn(phone);
        openMain(() -> SPrefs.getInstance().getPaymentMetod() != null);
        openDrawerItem(R.id.nav_card);
        tap(view(R.id.btn_skip));
        assertTrue(settle(() -> view(R.id.cardsLlEmpty).isShown()));
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.cardsRvCards);
    }

    private void waitForCards(int count) throws InterruptedException {
        assertTrue(settle(() -> current() instanceof UserCardsFragment && list().getAdapter() != null
                && list().isShown() && list().getAdapter().getItemCount() == count && list().getChildCount() == count));
    }

    /** Fills the add-card form; a month or year of 0 leaves that spinner on its label. */
    private void fillAndRegister(String pan, int month, int year, String name) {
        ((TextView) view(R.id.number)).setText(pan);
        ((TextView) view(R.id.cvc)).setText("123");
        ((Spinner) view(R.id.expMonth)).setSelection(month);
        ((Spinner) view(R.id.expYear)).setSelection(year);
        ((TextView) view(R.id.cardName)).setText(name);
        if (!((Checkable) view(R.id.checkTerms)).isChecked()) tap(view(R.id.checkTerms));
        // The spinners report a new selection after a layout pass.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(view(R.id.btnRegister));
    }

    /** Adds a card from the cards screen, entering the SMS code when MasterPass asks for it. */
    private void addCard(String name, String pan) throws InterruptedException {
        int before = list().getAdapter().getItemCount();
        tap(view(R.id.cardsBtnAddCard));
        assertTrue(current() instanceof AddCardFragment);
        fillAndRegister(pan, 5, 3, name);
        assertTrue(settle(() -> current() instanceof VarifyCardFragment || current() instanceof UserCardsFragment));
        if (current() instanceof VarifyCardFragment) {
            ((TextView) view(R.id.pin)).setText("123456");
            tap(view(R.id.btnPurchase));
        }
        waitForCards(before + 1);
    }

    private String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The first card asks for the SMS code; its screen's cancel shows the hint, back returns. */
    @Test
    public void addedCardsAreListedMaskedBesideTheOperatorsMethod() throws Exception {
        openCards("380637070001");
        tap(view(R.id.cardsBtnAddCard));
        fillAndRegister("5555555555554444", 5, 3, "Salary");
        assertTrue(settle(() -> current() instanceof VarifyCardFragment));
        tap(view(R.id.btnCancel));
        assertTrue(current() instanceof MpSmsHintFragment);
        tap(main.findViewById(R.id.toolbarNavBack));
        ((TextView) view(R.id.pin)).setText("123456");
        tap(view(R.id.btnPurchase));
        waitForCards(1);
        addCard("Travel", "4111111111111111");

        assertEquals("Salary", rowText(list(), 0, R.id.itemCardsTvCardName));
        assertEquals("555555******4444", rowText(list(), 0, R.id.itemCardsTvCardNumber));
        assertEquals("Travel", rowText(list(), 1, R.id.itemCardsTvCardName));
        assertEquals("411111******1111", rowText(list(), 1, R.id.itemCardsTvCardNumber));
        RecyclerView other = (RecyclerView) view(R.id.cardsRvCardsOther);
        assertEquals(1, other.getChildCount());
        assertEquals("lifecell", rowText(other, 0, R.id.itemCardsTvCardName));
    }

    @Test
    public void addFormNamesTheMissingMonthYearOrName() throws Exception {
        openCards("380637070002");
        tap(view(R.id.cardsBtnAddCard));

        fillAndRegister("5555555555554444", 0, 3, "Salary");
        assertEquals(main.getString(R.string.registerCardEtMonthEmply), ShadowToast.getTextOfLatestToast());
        fillAndRegister("5555555555554444", 5, 0, "Salary");
        assertEquals(main.getString(R.string.registerCardEtYearhEmply), ShadowToast.getTextOfLatestToast());
        fillAndRegister("5555555555554444", 5, 3, "S");
        assertEquals(main.getString(R.string.registerCardEtNameEmply), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(current() instanceof AddCardFragment);
    }

    @Test
    public void deletingOneCardLeavesTheOther() throws Exception {
        openCards("380637070003");
        addCard("Salary", "5555555555554444");
        addCard("Travel", "4111111111111111");

        swipeAndTap(list(), 0, R.id.itemCardsRlDelete);
        confirmDialog();

        waitForCards(1);
        assertEquals("Travel", rowText(list(), 0, R.id.itemCardsTvCardName));
    }

    /** The operator's star then makes its method the main one instead of the card. */
    @Test
    public void theStarsChooseTheMainCardOrMethodForTheOrderScreen() throws Exception {
        openCards("380637070004");
        addCard("Salary", "5555555555554444");
        addCard("Travel", "4111111111111111");

        tap(list().getChildAt(1).findViewById(R.id.itemCardsIvStar));
        assertTrue(((Checkable) list().getChildAt(1).findViewById(R.id.itemCardsIvStar)).isChecked());
        assertFalse(((Checkable) list().getChildAt(0).findViewById(R.id.itemCardsIvStar)).isChecked());

        OrderFragment order = openOrder("1");
        assertEquals("Travel 411111******1111", ((TextView) order.getView().findViewById(R.id.orderTvCard)).getText().toString());

        openDrawerItem(R.id.nav_card);
        waitForCards(2);
        RecyclerView other = (RecyclerView) view(R.id.cardsRvCardsOther);
        tap(other.getChildAt(0).findViewById(R.id.ks_item_check));
        assertTrue(((Checkable) other.getChildAt(0).findViewById(R.id.ks_item_check)).isChecked());
        assertFalse(((Checkable) list().getChildAt(1).findViewById(R.id.itemCardsIvStar)).isChecked());

        order = openOrder("1");
        assertEquals("lifecell 380637070004", ((TextView) order.getView().findViewById(R.id.orderTvCard)).getText().toString());
    }
}
