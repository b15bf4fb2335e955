/*
 * Gives the favourite-name field focus and selects all its text, so the next typed character
 * replaces the whole current text; the activity it holds is not used.
 */
package com.nortaro.gpsemulator;

import android.widget.EditText;

class FavNameSelectText implements Runnable {
                            final MainActivity activity;
                            final EditText txtNombre;

                            FavNameSelectText(final MainActivity activity, final EditText txtNombre)
                            {
                                this.activity = activity;
                                this.txtNombre = txtNombre;
                            }

                            @Override
                            public void run() {
                                txtNombre.requestFocus();
                                txtNombre.selectAll();}
            }
