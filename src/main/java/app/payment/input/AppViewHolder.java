/*
 * Base RecyclerView holder for payment app rows; each subclass fills its view from an Item2 and a
 * dispatch function in bind.
 */
package app.payment.input;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.selection.Item2;

import dispatch.ReceiverDispatchFunction;

public abstract class AppViewHolder extends RecyclerView.ViewHolder {
    public AppViewHolder(View view) {
        super(view);
    }

    public abstract void bind(Item2 item2, ReceiverDispatchFunction receiverDispatchFunction);
}
