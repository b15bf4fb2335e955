package com.nortaro.gpsemulator;

import android.widget.EditText;

/**
 * Runs once the field is laid out. Selecting everything lets typing replace the prefilled name.
 */
class FavNameSelectText implements Runnable {
                            final MainActivity activity;
                            final EditText txtUrl;

                            FavNameSelectText(final MainActivity activity, final EditText txtUrl)
                            {
                                this.activity = activity;
                                this.txtUrl = txtUrl;
                            }

                            @Override
                            public void run() {
                                txtUrl.requestFocus();
                                txtUrl.selectAll();}
            }
