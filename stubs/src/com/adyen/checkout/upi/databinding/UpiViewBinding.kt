// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the UPI form view's binding; plain views made in code, no layout.
package com.adyen.checkout.upi.databinding

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

class UpiViewBinding(context: Context) {
    val recyclerViewUpiIntent = RecyclerView(context)
    val editTextVpa = EditText(context)
    val textInputLayoutVpa = TextInputLayout(context)
    val textViewQrCodeDescription = TextView(context)
}
