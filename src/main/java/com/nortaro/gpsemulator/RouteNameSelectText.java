package com.nortaro.gpsemulator;

import android.widget.EditText;

/**
 * Puts the caret in the route-name field and selects its text, so typing replaces it.
 */
class RouteNameSelectText implements Runnable {
                            final MainActivity activity;
                            final EditText txtUrl;

                            RouteNameSelectText(final MainActivity activity, final EditText txtUrl)
                            {
                                this.activity = activity;
                                this.txtUrl = txtUrl;
                            }

                            @Override
                            public void run() {
                                txtUrl.requestFocus();
                                txtUrl.selectAll();
                           }
                        }
