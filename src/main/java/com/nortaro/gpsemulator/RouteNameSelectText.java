/*
 * Meant to be posted as a Runnable, so focus and selection happen after the dialog has laid out
 * its field.
 */
package com.nortaro.gpsemulator;

import android.widget.EditText;

/**
 * Puts the caret in the route-name field and selects its text, so typing replaces it.
 */
class RouteNameSelectText implements Runnable {
                            final MainActivity activity;
                            final EditText txtNombre;

                            RouteNameSelectText(final MainActivity activity, final EditText txtNombre)
                            {
                                this.activity = activity;
                                this.txtNombre = txtNombre;
                            }

                            @Override
                            public void run() {
                                // Focus comes first so the selection is visible and the first key
                                // pressed replaces the whole name; an empty field simply gets the
                                // caret.
                                txtNombre.requestFocus();
                                txtNombre.selectAll();
                           }
                        }
