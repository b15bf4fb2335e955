/*
 * Passes lifecycle events from a LifecycleOwner on to the App instance. Only ON_START, and only
 * outside the onAny pass, calls App.onMoveToForeground, and an optional MethodCallsLogger can
 * block that call.
 */
package com.nortaro.gpsemulator;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
   final App app;

   App_LifecycleAdapter(App app) {
      this.app = app;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      // The onAny pass dispatches nothing, so ON_START reaches the App only once, in the
      // event-specific pass.
      if (!onAny) {
         if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call is always made; otherwise the logger must approve it
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
               this.app.onMoveToForeground();
            }
         }

      }
   }
}
