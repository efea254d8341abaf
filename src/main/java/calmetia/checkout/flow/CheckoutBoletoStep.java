/*
 * Describes one checkout step as a shared singleton: its label is a fixed string resource read
 * once in the static initializer, its views come from the shared StepViews instance, and each
 * getFlow call builds a new AccountCopier.
 */
package calmetia.checkout.flow;

import app.account.AccountCopier;
import app.checkout.res.StringResources;
import app.imageload.LoadingIndicator;
import app.imageload.StepSpec;
import app.imageload.ViewFactory;

public final class CheckoutBoletoStep implements StepSpec {

    public static final CheckoutBoletoStep instance;
    public static final int boletoLabelRes;

    static {
        final CheckoutBoletoStep self = new CheckoutBoletoStep();
        instance = self;
        boletoLabelRes = StringResources.checkout_boleto_generate_btn_label;
    }

    @Override
    public final int getLabelRes() {
        return boletoLabelRes;
    }

    @Override
    public final ViewFactory getStep() {
        return StepViews.instance;
    }

    @Override
    public final LoadingIndicator getFlow() {
        return new AccountCopier(29);
    }
}
