/*
 * Empty Hilt entry-point activity that lets Hilt inject into anything hosted by it.
 */
package com.peldarex.elisa.core.test

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HiltTestActivity : Hilt_HiltTestActivity()
