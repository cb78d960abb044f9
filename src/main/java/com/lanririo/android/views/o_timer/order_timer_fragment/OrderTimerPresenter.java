/*
 * Completes payment for a parking session that has just been ended, using the EndParkingResponse
 * handed over in the fragment arguments. The chosen payment source (userCard) and its method id
 * (metodId) are shared state: setupViewMainCard picks them from stored preferences in init,
 * getCards refreshes them when Masterpass cards arrive, and the card dialog lets the user change
 * them. On finish, method id 1 either buys through the Masterpass helper or commits, depending on
 * session and response status, while any other method id is committed straight to the server.
 */
package com.lanririo.android.views.o_timer.order_timer_fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.util.MasterPassInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.CommitPurchaseBody;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.KsCardModel;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.api.responses.CommitTokenResponse;
import com.lanririo.android.api.responses.EndParkingResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.utils.DialogListTypes;
import com.lanririo.android.utils.DialogUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.DialogCarAdapter;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.utils.masterpass.MasterpassUtils;
import com.lanririo.android.views.o_timer.TimerActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class OrderTimerPresenter extends BasePresenter<OrderTimerView> implements MasterpassCallback {

	private static final String TAG = "OrderTimerPresenter";
	private MaterialDialog dialog;
	private DialogCarAdapter dialogAdapter;
	private MasterpassUtils mpUtils;
	/**
	 * Masterpass cards from getCards followed by pseudo-cards for stored non-card payment methods;
	 * this is the list the card dialog shows.
	 */
	private ArrayList<MasterPassCard> cards = new ArrayList<>();

	private String parkingActionId;
	private MasterPassCard userCard = null;
	private Car userCar = null;
	/**
	 * 1 for a Masterpass card, otherwise the parsed id of a stored payment method; stays 0 until a
	 * source is chosen.
	 */
	private int metodId = 0;
	private EndParkingResponse endParkingResponse;

	/**
	 * Arguments must be non-null and hold what TimerPresenterOpenGate.postEndParking bundles: the
	 * parking action id and the serialized end-parking response.
	 */
	public OrderTimerPresenter(OrderTimerView view, Bundle arguments) {
		super(view);
		parkingActionId = arguments.getString(Constants.EXTRA_PARKING_ACTION_ID);
		endParkingResponse = (EndParkingResponse) arguments.get(Constants.EXTRA_TAG);
	}

	/**
	 * Only works inside TimerActivity because of the cast. No cards have arrived yet, so the main
	 * card chosen here can only come from preferences.
	 */
	@Override
	public void init() {
		((TimerActivity) view.getActContext()).setBackBtn(View.INVISIBLE);

		mpUtils = new MasterpassUtils(view.getActContext(), this, false);

		Log.d(TAG, "ORDER TIMER FRAGMENT: " + endParkingResponse.getMerchantid());
		// Only a non-empty merchant id replaces the one MasterPassInfo already holds.
		if(endParkingResponse.getMerchantid() != null && endParkingResponse.getMerchantid().length() > 0) {
			MasterPassInfo.setMacroMerchantId(endParkingResponse.getMerchantid());
		}
		Log.d(TAG, "ORDER TIMER FRAGMENT: AFTER SET:" + MasterPassInfo.getMacroMerchantId());

		setupViewMainCard();
				view.setPrice(getPrice(endParkingResponse.getSum()));
	}

	/**
	 * Converts minor units to a display amount, e.g. 1234 / 100.0 = 12.34, shown as 12.34; the
	 * decimal separator follows the default locale.
	 */
	public String getPrice(Integer sum) {
		DecimalFormat df = new DecimalFormat(".##");
		return df.format(sum / (double) 100);
	}

	/**
	 * For method 1, status 3 on the last session triggers a Masterpass purchase, and response
	 * status 1 triggers a commit; any other combination does nothing.
	 */
	public void onFinishOrderClick() {

		if (metodId != 1) {
			postCommitPurchase(endParkingResponse.getPaymentid(), endParkingResponse.getToken(), metodId);
			return;
		}

		//нужно ли отличать purchase.status или session.status?
		if (endParkingResponse.getSession().get(endParkingResponse.getLast_session()).getStatus() == 3) {
			showOkResult(endParkingResponse.getPaymentid(), endParkingResponse.getSum(),
					endParkingResponse.getToken(), metodId);
		} else if (endParkingResponse.getStatus() == 1) {
			postCommitPurchase(endParkingResponse.getPaymentid(), endParkingResponse.getToken(), metodId);
		}
	}

	/**
	 * Nothing happens without a chosen card; the helper is given the card by its name.
	 */
	private void showOkResult(int paymentId, int sum, String token, int methodId) {
		Log.d(TAG, "showOkResult: Make purchase { paymentid:" + paymentId + ", sum:" + sum + ", token:" + token);
		if (userCard != null) {
			mpUtils.makePurchase(paymentId, sum, userCard.getName(), token);
		}
	}

	@Override
	public void needToLink() {

	}


	/**
	 * Non-card entries are appended before the main card is reselected, so the first-card fallback
	 * can also pick one of them.
	 */
	@Override
	public void getCards(ArrayList<MasterPassCard> cards) {
		this.cards = cards;
		addKvPaymentIfAvailable();
		setupViewMainCard();
	}

	@Override
	public void needVarifyUser() {

	}

	/**
	 * Method id 1 is skipped, and nothing is added when no methods are stored. Each other method
	 * becomes a pseudo-card masked with the stored phone number and labelled with the localized KS
	 * text for id 5, else the method title. A null list becomes empty before the context check.
	 */
	private void addKvPaymentIfAvailable() {

		if(view == null) {
			return;
		}

		if (cards == null) {
			cards = new ArrayList<>();
		}

		if (view.getActContext() == null) {
			return;
		}

		if (SPrefs.getInstance().getPaymentMetod() == null
				|| SPrefs.getInstance().getPaymentMetod().size() <= 0) {
			return;
		}

		for (PaymentMethodModel item : SPrefs.getInstance().getPaymentMetod()) {
			if (!item.getId().equals("1")) {
				String name = item.getId().equals("5") ?
						view.getActContext().getString(R.string.textKS) : item.getTitle();
				KsCardModel ks = new KsCardModel();
				ks.setMethodid(item.getId());
				ks.setName(name);
				ks.setMaskedPan(SPrefs.getInstance().getPhoneNumber());

				cards.add(ks);
			}

		}

	}


	/**
	 * Returns silently without a chosen card. The request also carries the reference number and
	 * token held statically by MasterpassUtils. Status 100 shows the description and, once it is
	 * confirmed, passes it with the payment model to the view; any other status only shows the
	 * description; a null body just hides the progress view.
	 */
	@Override
	public void postCommitPurchase(int paymentId, String token, int methodId) {
		if (userCard == null) {
			return;
		}
		view.showProgressView();
		RetrofitService.getService().postCommitPurchase(
				new CommitPurchaseBody(paymentId, methodId, token, userCard.getName(), userCard.getMaskedPan(),
						userCard.getUniqueId(), MasterpassUtils.refNo, MasterpassUtils.token)
		).enqueue(new DefaultCallback<CommitTokenResponse>(view) {
			@Override
			public void onResponse(Response<CommitTokenResponse> response) {
				view.hideProgressView();
				if (response.body() != null) {
					view.hideProgressView();
					if (response.body().getStatus() == 100) {
						DialogUtils.createOkDialog(view.getActContext(),
								response.body().getDesc(),
								new DialogUtils.DialogOkClickCallback() {
									@Override
									public void onOkClicked() {
										view.hideProgressView();
										view.showOkAfterCommitToken(response.body().getDesc(), endParkingResponse.getPaymentModel());
									}
								});
					} else {
						view.hideProgressView();
						DialogUtils.createOkDialog(view.getActContext(),
								response.body().getDesc(),
								new DialogUtils.DialogOkClickCallback() {
									@Override
									public void onOkClicked() {
										view.hideProgressView();
									}
								});
					}
				}
			}

			@Override
			public void onFailure(Call<CommitTokenResponse> call, Throwable t) {
				super.onFailure(call, t);
				view.hideProgressView();
			}
		});
	}

	/**
	 * Priority: the stored main method when the KS-main flag is set and methods exist, else the
	 * saved main card as method 1, else the first entry of cards. If no stored method matches the
	 * main id, userCard is a blank pseudo-card and metodId keeps its old value; if no branch
	 * applies, userCard is left unchanged.
	 */
	private void setupViewMainCard() {
		//Для главной карты (/purchase/{parkingActionId}): Если установлен флаг SPrefs.getKSMain = true,
		//         установить заглушку с  SPrefs.getPhoneNumber

		if (SPrefs.getInstance().getKSMain()
				&& SPrefs.getInstance().getPaymentMetod() != null
				&& SPrefs.getInstance().getPaymentMetod().size() > 0) {

			userCard = new KsCardModel();

			for (PaymentMethodModel item : SPrefs.getInstance().getPaymentMetod()) {
				if (SPrefs.getInstance().getPaymentMetodMain().equals(item.getId())) {
					String name = item.getId().equals("5") ?
							view.getActContext().getString(R.string.textKS) : item.getTitle();
					userCard.setName(name);
					userCard.setMaskedPan(SPrefs.getInstance().getPhoneNumber());
					metodId = AppUtils.tryParse(item.getId());
				}
			}
			view.setTvMainCard(userCard);

			// Иначе если есть сохраненная карта для оплаты SPrefs.getUserMainCard, то так назначить ее,
//         Иначе взять первую карты из списка masterpass
		} else if (SPrefs.getInstance().getUserMainCard() != null) {
			userCard = SPrefs.getInstance().getUserMainCard();
			view.setTvMainCard(userCard);
			metodId = 1;
		} else if (cards != null && !cards.isEmpty()) {
			userCard = cards.get(0);
			view.setTvMainCard(userCard);
			metodId = userCard instanceof KsCardModel
					? AppUtils.tryParse(((KsCardModel) userCard).getMethodid())
					: 1;
		}

	}

	public void onSelectCardClick() {
		createDialogAdapter(cards, DialogListTypes.CARDS, R.string.dialog_title_cards);
	}

	/**
	 * itemType is passed to DialogCarAdapter unchanged; onSelectCardClick uses DialogListTypes.CARDS.
	 */
	private void createDialogAdapter(ArrayList<?> items, int itemType, int title) {
		// A selection follows the same metodId rule as setupViewMainCard and updates both card
		// views. The dialog field is assigned below, before any click can reach dismiss.
		dialogAdapter = new DialogCarAdapter(view.getActContext(), items, itemType);
		dialogAdapter.setItemClickListener(new DialogCarAdapter.OnItemClickListener() {
			@Override
			public void onItemCardClick(MasterPassCard card) {
				view.setTvMainCard(card);
				view.setTvCard(card);
				userCard = card;
				metodId = card instanceof KsCardModel
						? AppUtils.tryParse(((KsCardModel) card).getMethodid())
						: 1;
				dialog.dismiss();
			}

		});
		dialog = new MaterialDialog.Builder(view.getActContext())
				.title(title)
				.adapter(dialogAdapter, new LinearLayoutManager(view.getActContext()))
				.show();

	}

}
