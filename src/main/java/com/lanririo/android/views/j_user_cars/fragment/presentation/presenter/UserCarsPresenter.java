/*
 * Drives the user's cars screen through the UserCarsView. It fetches the car list from the server,
 * caches it as JSON in SPrefs and then fills the list from that cache, or shows an empty state.
 * Every request shows a progress view and hides it in its response callback. The main car is also
 * kept in SPrefs. Choosing it, renaming a car or deleting one each start from a MaterialDialog,
 * and the server changes end with a fresh updateCars so that the cache and the list stay in step.
 */
package com.lanririo.android.views.j_user_cars.fragment.presentation.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.CarsBody;
import com.lanririo.android.api.body.DeleteCarBody;
import com.lanririo.android.api.body.UpdateCarBody;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.responses.UserCarsResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.j_user_cars.fragment.presentation.view.UserCarsView;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class UserCarsPresenter extends BasePresenter<UserCarsView> {

    private static final String TAG = "UserCarsPresenter";

    public UserCarsPresenter(UserCarsView view) {
        super(view);
    }

    @Override
    public void init() {
        // When the board flag in SPrefs is set, the info board is hidden and the list is loaded.
        // Otherwise only the info board is shown and no request is made.
        if(SPrefs.getInstance(view.getActContext()).getBoardCar()){
            view.showInfoBoard(false);
            reInit();
        } else {
            view.showInfoBoard(true);
        }
    }

    public void reInit(){
        // setupRv runs first because the request started next ends by pushing items into the list.
        view.setupRv();
        updateCars();
    }

    private void getUserCars() {
        // Reads the list from SPrefs, not from a response, so it shows whatever was last cached. A
        // null or empty list gives the empty state.
        if(SPrefs.getInstance().getUserCars()!=null && ! SPrefs.getInstance().getUserCars().isEmpty()){
            view.setItems(SPrefs.getInstance().getUserCars());
        } else {
            view.showEmptyStateView();
        }
    }

    private void updateCars(){
        view.showProgressView();
        // Only onResponse is overridden here; other outcomes go to DefaultCallback, which is given
        // the view.
        RetrofitService.getService().getUserCars(new CarsBody()).enqueue(new DefaultCallback<UserCarsResponse>(view){
            @Override
            public void onResponse(Response<UserCarsResponse> response) {
                view.hideProgressView();
                // A null response or body returns right after the progress view is hidden. The
                // cache and the list stay as they were, and a null cars list likewise skips the
                // cache write.
                if(response==null || response.body()==null) return;
                if(response.body().getCars()!=null) {
                    // The cars are written to SPrefs as Gson JSON, then getUserCars reads them
                    // back to fill the list.
                    SPrefs.getInstance().setUserCars(new Gson().toJson(response.body().getCars()));
                    getUserCars();
                }


            }
        });
    }

    /**
     * Показать диалог "подтверждение выбора автомобиля"
     *
     */
    public void createAgainDialog(int titleRes) {
        // Each dialog method returns without showing anything when the view has no context.
        if(view.getActContext()==null) return;
        new MaterialDialog.Builder(view.getActContext())
                .title(titleRes)
                .positiveText(R.string.dialog_ok)
                .show();
    }

    /**
     * Показать диалог "изменения выбора автомобиля"
     * @param title - заголовок
     */
    public void createNewDialog(String title) {
        if(view.getActContext()==null) return;
        new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .content(R.string.dialog_content_car_choose_new)
                .positiveText(R.string.dialog_ok)
                .show();
    }

    /**
     * Показать диалог по изменению госномера автомобиля
     */
    public void createChangeCarplate() {
        if(view.getActContext()==null) return;
        new MaterialDialog.Builder(view.getActContext())
                .title(R.string.dialog_title_car_change_plate)
                .content(R.string.dialog_content_car_change_plate)
                .positiveText(R.string.dialog_call)
                .negativeText(R.string.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the service number from resources
                        // filled in; the user still places the call.
                        intent.setData(Uri.parse("tel:" + view.getActContext().getString(R.string.serviceInfoNo)));
                        view.getActContext().startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Сделать основным выбранный автомобиль.
     */
    public void onFavClick(Car car) {
        if(view.getActContext()==null) return;
        String name;
        // Tapping the current main car shows only the confirm-again dialog. Any other car gets a
        // title built from its model name, empty if missing, and its short plate. For example, the
        // name and plate fill dialog_car_item, and that text fills dialog_title_car_choose_new.
        if(SPrefs.getInstance().getUserMainCar()!=null && car.getId().equals(SPrefs.getInstance().getUserMainCar().getId())){
            // создать и показать диалог по подтверждению выбора данной машины, если выбор был не изменен
            createAgainDialog(R.string.dialog_title_car_choose_again);
        } else {
            // создать и показать диалог по подтверждению вновь выбраной машины
            if(car.getModel_name()!=null && !car.getModel_name().isEmpty())
                name = car.getModel_name();
            else name = "";
            createNewDialog(view.getActContext().getString(R.string.dialog_title_car_choose_new,
                    view.getActContext().getString(R.string.dialog_car_item, name, car.getPlateShort())
            ));
        }
        // This runs on both branches, so the tapped car is stored as the main car even when it
        // already was. notifyAdapter then rebinds the rows so each star re-reads SPrefs.
        SPrefs.getInstance().setUserMainCar(new Gson().toJson(car));
        view.notifyAdapter();
    }

    /**
     * The positive button leads to the plate dialog, which can only dial the service; the negative
     * button leads to the rename dialog for this car.
     */
    public void createMoreDialog(final Car car) {
        if(view.getActContext()==null) return;
        new MaterialDialog.Builder(view.getActContext())
                .title(R.string.dialog_title_choose)
                .positiveText(R.string.dialog_change_carplate)
                .negativeText(R.string.dialog_change_car_name)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        createChangeCarplate();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        createInputDialog(car);
                    }
                })
                .show();
    }

    /**
     * Создать диалог по вводу нового имени машины
     */
    private void createInputDialog(Car car) {
        if(view.getActContext()==null) return;
        // A one-element array lets the callback store the typed text. The callback also sends the
        // rename request at once with that text.
        final String[] name = {""};
        new MaterialDialog.Builder(view.getActContext())
                .title(R.string.dialog_change_car_name)
                .positiveText(R.string.dialog_continue)
                .negativeText(R.string.dialog_cancel)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(view.getActContext().getString(R.string.dialog_car_name), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        name[0] = input.toString();
                        // Car ids are strings here, so Integer.valueOf throws
                        // NumberFormatException for an id that is not a number.
                        changeCarNameReq(name[0], Integer.valueOf(car.getId()));
                    }
                })
                .show();
    }

    /**
     * Реквест для изменения имени автомобиля
     */
    private void changeCarNameReq(String name, int carId) {
        view.showProgressView();
        // On a non-null body the list is fetched again, so the new name comes from server data
        // rather than from a local edit.
        RetrofitService.getService().updateUserCar(new UpdateCarBody(name, carId)).enqueue(new DefaultCallback<ResponseBody>(view) {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                view.hideProgressView();
                // A null body, such as from an unsuccessful response, leaves the list unchanged
                // apart from hiding the progress view.
                if(response.body()!=null)
                    updateCars();
            }
        });
    }

    /**
     * Диалог которое спрашивает удалить ли машину, и если ответ положительный, идет процесс удаления и обновление
     * списка машин
     */
    public void createDeleteDialog(String title, final Car car) {
        if(view.getActContext()==null) return;
        new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Deletion starts only from the positive button. The id is parsed the same
                        // way as for a rename.
                        deleteUserCar(Integer.valueOf(car.getId()));
                    }
                })
                .show();
    }

    private void deleteUserCar(int carId) {
        view.showProgressView();
        RetrofitService.getService().deleteUserCar(new DeleteCarBody(carId)).enqueue(new DefaultCallback<ResponseBody>(view){
            @Override
            public void onResponse(Response<ResponseBody> response) {
                view.hideProgressView();
                if(response.body()!=null){
                    // If the deleted car is the stored main car, compared by parsing that car's id
                    // with AppUtils.tryParse, the main car entry is overwritten with Gson's JSON
                    // for null, the string "null".
                    if(SPrefs.getInstance().getUserMainCar()!=null && carId==AppUtils.tryParse(SPrefs.getInstance().getUserMainCar().getId())){
                        SPrefs.getInstance().setUserMainCar(new Gson().toJson(null));
                    }
                    // The refetch refreshes the cache and the list, so the deleted row disappears
                    // once the server answers.
                    updateCars();
                }
            }
        });
    }


}
