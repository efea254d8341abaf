/*
 * Forwards a compound button's checked state to a component delegate, wrapped in an AppModule
 * whose second argument is 0 or 1 depending on the kind. Kind 0 casts the target to CardDelegate,
 * and any other kind casts it to CheckoutDelegate. The kind passed to the constructor must
 * therefore match the delegate's real type, or the cast throws ClassCastException when the box is
 * toggled.
 */
package app.adapter;

import android.widget.CompoundButton;

import com.adyen.checkout.ach.internal.ui.view.ACHDirectDebitView;
import com.adyen.checkout.card.internal.ui.view.CardView;

import app.card.CardDelegate;
import app.checkout.ui.CheckoutDelegate;
import app.component.ComponentDelegate;

public final class CheckedChangeListener
	implements CompoundButton.OnCheckedChangeListener
{
	public final int kind;

	public final ComponentDelegate target;

	public CheckedChangeListener(ComponentDelegate target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		ComponentDelegate compCompat = target;
		switch(kind)
		{
			case 0:
				{
					int cardView2 = CardView.f_2;
					((CardDelegate)compCompat).update(new AppModule(isChecked, 0));
					return;
				}
			default:
				{
					int ach2 = ACHDirectDebitView.d;
					((CheckoutDelegate)compCompat).update(new AppModule(isChecked, 1));
					return;
				}
		}
	}
}
