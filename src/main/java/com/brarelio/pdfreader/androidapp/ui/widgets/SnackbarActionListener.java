/*
 * Created on each showSnackbar call that has an action label. It keeps the snackbar binding and
 * the caller's listener so the click can be passed on later.
 */
package com.brarelio.pdfreader.androidapp.ui.widgets;

import android.view.View;

import app.databinding.ViewSnackbarSimpleBinding;

/* Forwards a click on the snackbar action to the caller's listener. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final ViewSnackbarSimpleBinding binding;
    public final View.OnClickListener listener;

    public SnackbarActionListener(ViewSnackbarSimpleBinding viewSnackbarSimpleBinding, String str, String str2, View.OnClickListener onClickListener, int i, int i2) {
        this.binding = viewSnackbarSimpleBinding;
        this.listener = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.listener;
        // With a null listener the click does nothing; otherwise the listener receives the action
        // TextView from the binding, not the view passed to onClick.
        if (onClickListener != null) {
            onClickListener.onClick(this.binding.action);
        }
    }
}
