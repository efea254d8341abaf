/*
 * Turns each value delivered to b_ into an onCancel call on the holder's listener, and skips the
 * call when no listener is set; its other three callbacks are empty.
 */
package com.peldarex.elisa.dialog.viewholder;

import a.b.t;

final class DoubleConfirmationViewHolder$2 implements t<Object> {

    private DoubleConfirmationViewHolder holder;

    DoubleConfirmationViewHolder$2(DoubleConfirmationViewHolder holder) {

        super();
        this.holder = holder;
    }

    @Override
    public void a(a.b.b.c_2 disposable) {

    }

    @Override
    public void b_(Object object) {

        // The listener is read from the holder on every event rather than kept in this object.
        if (this.holder.listener != null) {
            this.holder.listener.onCancel();
        }
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void i_() {

    }
}
