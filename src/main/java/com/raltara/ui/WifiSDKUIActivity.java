/*
 * Hosts the Wi-Fi list page. When SyroVanBootstrap reports it is initialized, onCreate inflates
 * the layout, finds the WifiMainView and calls setup on it; otherwise it finishes at once. The
 * view is kept in mainView, and each later lifecycle callback forwards to it only while that field
 * is non-null.
 */
package com.raltara.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.wifisdk.api.BaseWifiActivity;
import com.raltara.ui.view.WifiMainView;

import wifi.conch.SyroVanBootstrap;

public class WifiSDKUIActivity
   extends BaseWifiActivity {

   public static final String TAG2 = WifiSDKUIActivity.class.getSimpleName();
   public WifiMainView mainView;


   /**
    * Replaces the whole content view on each call. Afterwards mainView points at the newly
    * inflated instance, or is null if the layout has no view with that id.
    */
   public final void initMainView() {
      setContentView(R.layout.tmps_layout_wifi_list_page);
      mainView = ((WifiMainView)findViewById(R.id.tmsdk_wifi_main_view));
   }

   public void finish() {
      super.finish();
      if(mainView != null) {
         // Runs after super.finish. On the not-initialized path in onCreate, mainView is still
         // null, so the call is skipped.
         mainView.resetLoadingFlag();
      }

   }

   public void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
   }

   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // When SyroVanBootstrap is not initialized, no view is created, mainView stays null, and
      // every later lifecycle hook skips its work.
      if(SyroVanBootstrap.isInitialized()) {
         initMainView();
         if(mainView != null) {
            mainView.setup(this);
         }

      } else {
         Log.e(TAG2, "TMSDK not initialized, finishing");
         finish();
      }
   }

   public void onDestroy() {
      if(mainView != null) {
         mainView.release();
      }

      super.onDestroy();
   }

   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Unlike onCreate, this path neither checks SyroVanBootstrap nor calls setup; the new view
      // only receives attachActivity.
      initMainView();
      if(mainView != null) {
         mainView.attachActivity(this);
      }

   }

   public void onPause() {
      super.onPause();
      if(mainView != null) {
         mainView.pauseWork();
      }

   }

   public void onResume() {
      super.onResume();
      if(mainView != null) {
         mainView.resumeWork();
      }

   }

   public void onStop() {
      super.onStop();
      if(mainView != null) {
         // onStop forwards to the view's onPause, while onPause above calls pauseWork.
         mainView.onPause();
      }

   }
}
