package adscore

import androidx.fragment.app.Fragment

/**
 * Base of the fragments that hold an ad slot; the slot's dependencies are fields of the subclass.
 */
abstract class BaseAdsFragment : Fragment()
