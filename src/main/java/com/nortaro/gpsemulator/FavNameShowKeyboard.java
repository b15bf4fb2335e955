/*
 * Forces the soft keyboard open after FavNameKeyboardDelay's wait; toggleSoftInput toggles the
 * keyboard, so if it is already showing this call hides it.
 */
package com.nortaro.gpsemulator;

import android.view.inputmethod.InputMethodManager;

class FavNameShowKeyboard implements Runnable {
                                final FavNameKeyboardDelay parent;

                                FavNameShowKeyboard(final FavNameKeyboardDelay parent)
                                {
                                    this.parent = parent;
                                }

                                @Override
                                public void run() {parent.activity.imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);}
                            }
