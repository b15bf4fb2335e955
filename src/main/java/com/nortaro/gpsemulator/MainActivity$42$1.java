package com.nortaro.gpsemulator;

import android.view.inputmethod.InputMethodManager;

/**
 * Forces the keyboard open. It stays open until the dialog listeners hide it.
 */
class MainActivity$42$1 implements Runnable {
                            final MainActivity$42 parent;

                            MainActivity$42$1(final MainActivity$42 parent)
                            {
                                this.parent = parent;
                            }

                            @Override
                            public void run() {parent.activity.imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);}
                        }
