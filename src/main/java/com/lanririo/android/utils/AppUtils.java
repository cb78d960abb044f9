/*
 * Static helpers used across the app: time stamps, network and screen checks, dp-to-pixel
 * conversion, and locale switching from the language saved in SPrefs. Other helpers fire intents
 * for settings, web pages, mail and the phone dialer, and log a missing target app under the tag
 * "park" instead of crashing. The last two methods look up the bonus actions kept in SPrefs by id,
 * using DateParser for the time window and tryParse for the hour count.
 */
package com.lanririo.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanririo.android.R;
import com.lanririo.android.api.models.ActionsModel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Returns whole seconds since the epoch as a decimal string; integer division drops the
     * milliseconds, so 12345 ms gives "12".
     */
    public static String getTimeStamp() {
        return String.valueOf(new BigDecimal(System.currentTimeMillis() / 1000));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static int getScreenW(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        Point p = new Point();
        disp.getSize(p);

        return p.x;
    }

    /**
     * Shows a yes/no question. Yes opens the system location settings when isGps is true and the
     * Wi-Fi settings otherwise. No has no callback here.
     */
    public static void createEnablingDialog(final Context context, int textResId, final boolean isGps) {
        new MaterialDialog.Builder(context)
                .title(textResId)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isGps) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            context.startActivity(intent);
                        }
                    }
                })
                .show();
    }

    public static int getPixelsFromDp(Context context, float p) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (p * metrics.density + 0.5f);
    }

    public static DividerItemDecoration generateDefaultItemDecorator(Activity activity) {
        // A null activity gives a null decorator, which callers must handle.
        if (activity == null) {
            return null;
        }
        Drawable divider = ContextCompat.getDrawable(activity, R.drawable.divider_list_default);
        return new DividerItemDecoration(divider);
    }

    public static void changeLang(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        // Uses the saved language id as is, with no "ua" mapping, and updates the resources in
        // place instead of returning a new context.
        conf.locale = new Locale(SPrefs.getInstance(context).getLang().getId());
        res.updateConfiguration(conf, dm);
    }

    public static double getCorrection(float zoom) {
        // The result halves with each zoom step: zoom 1 gives 81.92, zoom 2 gives 40.96 and zoom
        // 16 gives 0.0025.
        return Math.pow(0.5, zoom - 1.0f) * 81.92;
    }

    public static int tryParse(Object value) {
        // Only a base-10 int string parses; null or text such as "abc" gives 0, while "12" gives
        // 12.
        int retVal = 0;
        try {
            retVal = Integer.parseInt((String) value);
        } catch (NumberFormatException nfe) {
            retVal = 0;
        }
        return retVal;
    }

    public static void openSite(Context context, String site) {
        // Nothing happens for a null or empty site. Otherwise the page opens in an app that
        // handles ACTION_VIEW, and a missing handler is only logged.
        if (TextUtils.isEmpty(site)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(createSiteUrl(site)));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ane) {
            Log.d("park", "open side error = " + ane);
        }catch (NullPointerException nException){
            Log.d("park", "open side error = " + nException);
        }
    }

    private static String createSiteUrl(String site) {
        StringBuilder builder = new StringBuilder();
        if (!site.startsWith("http") && !site.startsWith("https")) {
            builder.append("http://");
        }
        builder.append(site);

        return builder.toString();
    }

    public static void sendMailWithBox(Context context, String subject, String mail) {
        // sendMail takes mail before subject, so the two arguments swap places here; the body is
        // empty.
        sendMail(context, mail, subject, "");
    }

    public static void sendMail(Context context, String mail, String subject, String content) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type aims the chooser at mail apps, and the body goes through
            // Html.fromHtml so HTML markup is rendered.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.supportSendMail)));
        } catch (ActivityNotFoundException ane) {
            Log.d("park", "sendMail error = " + ane);
        }catch (NullPointerException nException){
            Log.d("park", "sendMail error = " + nException);
        }
    }

    public static void callPhoneNumber(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }

        try {
            String uri = "tel:" + number.trim();
            // ACTION_DIAL only fills the number into the dialer; the user still has to start the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ane) {
            Log.d("park", "callPhoneNumber error = " + ane);
        }catch (NullPointerException nException){
            Log.d("park", "callPhoneNumber error = " + nException);
        }
    }

    public static Context setLocaleResources(Context context) {
        String lang;
        // A missing language or the id "ua" maps to the locale code "uk"; any other saved id is
        // used as is.
        if (SPrefs.getInstance(context).getLang() == null || SPrefs.getInstance(context).getLang().getId() == null || SPrefs.getInstance().getLang().getId().equals("ua")) {
            lang = "uk";
        } else {
            lang = SPrefs.getInstance(context).getLang().getId();
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        // Above API 16 a new configuration context is returned and the caller must use it. On
        // older versions the existing resources are updated and the same context comes back.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
        return context;
    }

    // The last action with a matching id decides the result
    public static boolean isWithinRange(String actionId){

        Date currTime = DateParser.getCurrentDateTime();
        boolean result = false;

        if(SPrefs.getInstance().getBonusAction()!=null && !SPrefs.getInstance().getBonusAction().isEmpty()) {
            for (ActionsModel model : SPrefs.getInstance().getBonusAction()) {
                if (model.getId().equals(actionId)) {
                    Date actionOpen = DateParser.getFullTimeFromData(model.getDate_start());
                    Date actionFinish = DateParser.getFullTimeFromData(model.getDate_end());

                    // The window is inclusive: a current time equal to the start or end still
                    // counts as within range. Both bounds are parsed with the yyyy-MM-dd HH:mm:ss
                    // pattern.
                    if (currTime.before(actionOpen) || currTime.after(actionFinish)) {
                        result = false;
                    } else {
                        result = true;
                    }

                }

            }
        }
        return result;
    }

    public static int getBonusHour(String actionId){
        int bonusHours = 0;
        if (SPrefs.getInstance().getBonusAction()!=null && !SPrefs.getInstance().getBonusAction().isEmpty()) {
            for (ActionsModel model : SPrefs.getInstance().getBonusAction()) {
                if (model.getId().equals(actionId)) {
                    // A later action with the same id overwrites an earlier value. No match, an
                    // empty list or an unparsable value leaves 0.
                    bonusHours = tryParse(model.getBonus_hours());
                }
            }
        }
        return bonusHours;
    }
}
