/*
 * Presenter for the support screen, driving a SupportView. init() asks the view to check
 * permissions and set up its info, then decides from the saved user cars whether to show the
 * promotion. getPromotion() shows progress, fetches the promo text over Retrofit, and passes it to
 * the view for the rules screen.
 */
package com.lanririo.android.views.r_support.presenter;

import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.r_support.view.SupportView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SupportPresenter extends BasePresenter<SupportView> {

  public SupportPresenter(SupportView view) {
    super(view);
  }

  @Override
  public void init() {
    view.checkPermissions();
    view.setupInfo();

    // The promotion is shown only to Lexus owners while the promo range is active
    boolean isPromoLexus = false;
    // The loop does not stop at the first match. An empty car list leaves the flag false, and
    // several matching cars still give true.
    for (Car car : SPrefs.getInstance(view.getActContext()).getUserCars()) {
      // The model name is lowercased and compared for equality, so a name with extra words or
      // spaces does not match.
      if (car.getModel_name()!=null && car.getModel_name().toLowerCase().equals("lexus")) {
        // The range check is repeated for each matching car, and the flag only ever turns on.
        if (AppUtils.isWithinRange("2"))
          isPromoLexus = true;
      }
    }
    view.showPromotion(isPromoLexus);
  }

  public void getPromotion() {
    view.showProgressView();
    RetrofitService.offertaRetrofit().getPromo().enqueue(new DefaultCallback<ResponseBody>(view) {
      @Override
      public void onResponse(Response<ResponseBody> response) {
        SupportPresenter.this.view.hideProgressView();
        // If the body is null or reading it throws, the view receives this literal placeholder
        // string and never receives null.
        String responseBody = "empty";
        try {
          if (response.body() != null) {
            responseBody = response.body().string();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
        SupportPresenter.this.view.showRulesFragment(responseBody);
      }
    });
  }
}
