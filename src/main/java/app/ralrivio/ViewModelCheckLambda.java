/*
 * Suspend block that checks its State once each time it runs. If the State holds true, it hands a
 * PaginationCollector for the view model to nf.F_2.A, using the view model's viewModelScope.
 * invoke makes a fresh copy through create for every call and runs invokeSuspend on that copy.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

public final class ViewModelCheckLambda extends Md.i_2 implements Function2 {
    public final State state;
    public final RalriVioViewModel viewModel;

    public ViewModelCheckLambda(State state, RalriVioViewModel ralriVioViewModel, Kd.f continuation2) {
        super(2, continuation2);
        this.state = state;
        this.viewModel = ralriVioViewModel;
    }

    @Override
    public final Kd.f create(Object obj, Kd.f continuation2) {
        return new ViewModelCheckLambda(this.state, this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewModelCheckLambda) create((nf.C_2) obj, (Kd.f) obj2)).invokeSuspend(Gd.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        be.I_2.V(obj);
        // Only start loading in the view model's scope while the flag is set.
        if (((Boolean) this.state.getValue()).booleanValue()) {
            RalriVioViewModel ralriVioViewModel = this.viewModel;
            // The viewModelScope ties the collector's lifetime to the view model, not to whatever
            // ran this block.
            nf.F_2.A(ViewModelKt.getViewModelScope(ralriVioViewModel), null, null, new PaginationCollector(ralriVioViewModel, null), 3);
        }
        return Gd.H_2.a;
    }
}
