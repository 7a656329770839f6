/*
 * Thin wrappers over app-op calls; the nested Api29 class groups the calls that need API level 29,
 * so callers check the level first.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.annotation.RequiresApi;
import androidx.core.app.AppOpsManagerCompat;

/**
 * App-op calls used by InstallUtils.checkAppOpPermission.
 */
public final class AppOpsCompat {
   private AppOpsCompat() {
   }

   /**
    * Delegates to AndroidX's AppOpsManagerCompat, which also covers levels below the platform
    * call.
    */
   public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
      return AppOpsManagerCompat.noteProxyOp(context, op, proxiedPackageName);
   }

   @RequiresApi(29)
   public static final class Api29 {
      private Api29() {
      }

      public static AppOpsManager getAppOpsManager(Context context) {
         return context.getSystemService(AppOpsManager.class);
      }

      public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
         // Returns the op's mode for uid and packageName; unlike checkOp, it reports a denial as a
         // mode instead of throwing SecurityException.
         return appOpsManager.checkOpNoThrow(op, uid, packageName);
      }

      public static String getOpPackageName(Context context) {
         return context.getOpPackageName();
      }
   }
}
