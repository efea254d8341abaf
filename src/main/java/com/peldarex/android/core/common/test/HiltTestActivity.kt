package com.peldarex.android.core.common.test

import dagger.hilt.android.AndroidEntryPoint

/**
 * Empty activity without any content used for instrumentation tests and Robolectric tests.
 */
@AndroidEntryPoint
class HiltTestActivity : Hilt_HiltTestActivity()
