/*
 * Forces the soft keyboard open after RouteNameKeyboardDelay's wait; toggleSoftInput toggles, so
 * an already visible keyboard is hidden instead.
 */
package com.nortaro.gpsemulator;

import android.view.inputmethod.InputMethodManager;

class RouteNameShowKeyboard implements Runnable {
                            final RouteNameKeyboardDelay parent;

                            RouteNameShowKeyboard(final RouteNameKeyboardDelay parent)
                            {
                                this.parent = parent;
                            }

                            @Override
                            public void run() {parent.activity.imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);}
                        }
