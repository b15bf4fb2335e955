package com.nortaro.gpsemulator;

import android.view.inputmethod.InputMethodManager;

/**
 * SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as the dialog listeners do.
 */
class MainActivity$37$1 implements Runnable {
                                final MainActivity$37 parent;

                                MainActivity$37$1(final MainActivity$37 parent)
                                {
                                    this.parent = parent;
                                }

                                @Override
                                public void run() {parent.activity.imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);}
                            }
