package app.carcolor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * Both LiveData fields start with no value until one is set.
 */
public final class CarColorViewModel extends ViewModel {

   public final MutableLiveData _pendingAction = new MutableLiveData();
   public final MutableLiveData _selectedColor = new MutableLiveData();


   @Inject
   public CarColorViewModel() {}
}
