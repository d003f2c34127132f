/*
 * Routes clicks on navigation drawer items to screens. The click handler maps the item id from the
 * drawer library to an activity class, starts that activity from the held one, and then finishes
 * the held one so it is not left underneath. Id 17 instead opens the compact feedback rating
 * dialog and stays on the current screen. Ids with no case, such as 6, 12 and 16, do nothing. The
 * click is reported as handled for every id.
 */
package app.data2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenrivik.hamronepalipatro.GoldActivity;
import com.fenrivik.hamronepalipatro.HorocopeActivity;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.ShareActivity;
import com.fenrivik.hamronepalipatro.VegetableActivity;
import com.fenrivik.hamronepalipatro.agecalc.AgeCalculator;
import com.fenrivik.hamronepalipatro.bmi.BmiActivity;
import com.fenrivik.hamronepalipatro.dateconverter.DateConverterActivity;
import com.fenrivik.hamronepalipatro.fmradio.RadioTabsActivity;
import com.fenrivik.hamronepalipatro.forex.ForexTabsActivity;
import com.fenrivik.hamronepalipatro.lovecalc.LoveCalculator;
import com.fenrivik.hamronepalipatro.nepalicalendar.CalendarActivity;
import com.fenrivik.hamronepalipatro.nepalinews.NepaliNewsActivity;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public final class DrawerNavigationListener implements Drawer.OnDrawerItemClickListener {

    /**
     * Used as the Intent context in every case, and it is the activity that gets finished once the
     * next screen has started.
     */
    public final Activity activity;

    public DrawerNavigationListener(Activity activity) {

        this.activity = activity;
    }


    /**
     * Returns true for every id, including unmatched ones, which tells the drawer library that the
     * click was consumed.
     */
    @Override
    public boolean onItemClick(final View view, final int id, final IDrawerItem item) {
        // One variable shared by all cases, because each case builds exactly one Intent.
        Intent intent;
        switch (id) {
            case 1:
                intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // The new screen is started first and only then is the current one finished, so
                // pressing Back from the new screen does not return here.
                activity.finish();
                break;
            case 2:
                intent = new Intent(activity, CalendarActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 3:
                intent = new Intent(activity, RadioTabsActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 4:
                intent = new Intent(activity, NepaliNewsActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 5:
                intent = new Intent(activity, DateConverterActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
             case 7:
                intent = new Intent(activity, ShareActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 8:
                intent = new Intent(activity, GoldActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
             case 9:
                intent = new Intent(activity, ForexTabsActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 10:
                intent = new Intent(activity, HorocopeActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 11:
                intent = new Intent(activity, VegetableActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 13:
                intent = new Intent(activity, LoveCalculator.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 14:
                intent = new Intent(activity, BmiActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 15:
                intent = new Intent(activity, AgeCalculator.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            // This case does not finish the activity, because the dialog is shown on top of it and
            // needs it alive.
            case 17:
                FeedbackDialogs.showFeedbackDialogCompact(activity);
                break;
            // Any id without a case lands here and leaves the current screen unchanged.
            default:
        }
        return true;
    }
}
