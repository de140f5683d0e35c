/*
 * Builds the list of installed apps that can receive shared plain text and looks up their names
 * and icons. GetAllInstalledApkInfo asks PackageManager for ACTION_SEND text/plain handlers and
 * skips packages whose names contain certain substrings. It then removes duplicates and passes the
 * result to arrayListSort, which moves a few fixed packages and the default SMS app to the front.
 * The constructor's Context is used for every PackageManager lookup.
 */
package com.calsalio.android.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;

import androidx.core.content.ContextCompat;

import com.calsalio.android.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApkInfoExtractor {

    Context context;

    public ApkInfoExtractor(Context context) {
        this.context = context;
    }

    public List<String> GetAllInstalledApkInfo() {

        List<String> packageName = new ArrayList<>();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {

            ActivityInfo activity = resolveInfo.activityInfo;
            final String pName = resolveInfo.activityInfo.packageName;
            final String cName = resolveInfo.activityInfo.name;

            // Plain case-sensitive substring checks on the package name, so "Wifi" does not match
            // a lower-case "wifi".
            if(pName.contains("bluetooth") || pName.contains("nfc") || pName.contains("Wifi") || pName.contains("mms")){
                continue;
            } else {
                // One app can expose several share activities, so the same package name can be
                // added more than once here.
                packageName.add(activity.applicationInfo.packageName);
            }

        }

        // Duplicates go through a HashSet, so the remaining names are no longer in query order
        // before the preferred ones are moved to the front.
        return arrayListSort(removeDuplicates(packageName));
    }

    public boolean isSystemPackage(ResolveInfo resolveInfo) {
        return ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    public Drawable getAppIconByPackageName(String packageName) {
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package is not installed, the app's own launcher icon is returned so
            // callers still get a drawable.
            icon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        }
        return icon;
    }

    public String GetAppName(String packageName){

        String applicationName = "";

        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo bApplicationInfo =  packageManager.getApplicationInfo(packageName, 0);
            if(bApplicationInfo != null) {
                applicationName = String.valueOf(packageManager.getApplicationLabel(bApplicationInfo));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Empty string when the package cannot be found.
        return applicationName;

    }

    /**
     * Returns a new list: the three fixed package names in the order checked, then the default SMS
     * package, each only if present, then all other entries in their current order. Matched
     * entries are removed from the passed list, so it is changed. Example: [a, x, com.whatsapp]
     * gives [com.whatsapp, a, x].
     */
    public List<String> arrayListSort(List<String> packageName){

        List<String> reginAppsPackage = new ArrayList<>();

        if(packageName.contains("com.whatsapp")){
            reginAppsPackage.add("com.whatsapp");
            packageName.remove(packageName.indexOf("com.whatsapp"));
        }

        if(packageName.contains("com.facebook.katana")){
            reginAppsPackage.add("com.facebook.katana");
            packageName.remove(packageName.indexOf("com.facebook.katana"));
        }

        if(packageName.contains("com.facebook.orca")){
            reginAppsPackage.add("com.facebook.orca");
            packageName.remove(packageName.indexOf("com.facebook.orca"));
        }

        // The default SMS package is looked up anew on each of these three calls. If it equals one
        // of the fixed names above, it was already removed, so it is not added twice.
        if(packageName.contains(getDefaultSmsPackage())){
            reginAppsPackage.add(getDefaultSmsPackage());
            packageName.remove(packageName.indexOf(getDefaultSmsPackage()));
        }

        for (int i=0;i<packageName.size();i++) {
            reginAppsPackage.add(packageName.get(i));
        }


        return reginAppsPackage;
    }

    @SuppressWarnings({"unchecked", "CollectionAddAllCanBeReplacedWithConstructor"})
    public List removeDuplicates(List list) {
        Set s = new HashSet();
        s.addAll(list);
        list.clear();
        list.addAll(s);
        return list;
    }

    public String getDefaultSmsPackage() {
        String defaultApplication = null;
        // From KitKat on, the platform reports the default SMS package directly. Earlier versions
        // read the secure setting and resolve that package's launch activity to get its package
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            defaultApplication = Telephony.Sms.getDefaultSmsPackage(context);
        } else {
            defaultApplication = Settings.Secure.getString(context.getContentResolver(),
                    "sms_default_application");
            PackageManager packageManager = context.getPackageManager();
            Intent mIntent = packageManager.getLaunchIntentForPackage(defaultApplication);
            ResolveInfo resolveInfo = packageManager.resolveActivity(mIntent, 0);
            defaultApplication = resolveInfo.activityInfo.packageName;
        }
        return defaultApplication;
    }

}
