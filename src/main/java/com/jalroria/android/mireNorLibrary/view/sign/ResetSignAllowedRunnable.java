/*
 * Re-enables sign taps on the owner; SignButtonClickListener posts it on the sign button 500 ms
 * after a tap.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

class ResetSignAllowedRunnable implements Runnable {

    final SignButtonClickListener signButtonListener;

    ResetSignAllowedRunnable(SignButtonClickListener signButtonListener) {
        this.signButtonListener = signButtonListener;
    }

    @Override
    public void run() {
        this.signButtonListener.owner.signAllowed = true;
    }
}
