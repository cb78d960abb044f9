/*
 * Receives MasterPass results: saved cards (null when none or fetching fails), link and
 * verification prompts, and purchase tokens to commit.
 */
package com.lanririo.android.utils.masterpass;

import cardtek.masterpass.data.MasterPassCard;

import java.util.ArrayList;

public interface MasterpassCallback {
    public void getCards(ArrayList<MasterPassCard> cards);
    public void needVarifyUser();
    public void needToLink();
    void    postCommitPurchase (int paymentId, String token, int paymentSystemsId);
}
