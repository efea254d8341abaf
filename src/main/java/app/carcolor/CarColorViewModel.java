package app.carcolor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peldarex.android.core.common.color.CarColor;

import javax.inject.Inject;

/**
 * Both LiveData fields start with no value until one is set.
 */
public final class CarColorViewModel extends ViewModel {

   public final MutableLiveData _pendingAction = new MutableLiveData();
   public final MutableLiveData _selectedColor = new MutableLiveData();


   @Inject
   public CarColorViewModel() {}

   /** True while a color is selected. */
   @SuppressWarnings("unchecked")
   public MutableLiveData<Boolean> getPendingAction() {
      return _pendingAction;
   }

   @SuppressWarnings("unchecked")
   public MutableLiveData<CarColor> getSelectedColor() {
      return _selectedColor;
   }

   /** A tapped color, or null from the clear button, becomes the selection. */
   public void clicked(CarColor color) {
      _selectedColor.setValue(color);
      _pendingAction.setValue(color != null);
   }
}
