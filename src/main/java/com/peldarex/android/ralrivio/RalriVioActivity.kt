package com.peldarex.android.ralrivio

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ralrivio.RalriVioContentLambda
import com.peldarex.elisa.ralrivio.Hilt_RalriVioActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The item slides screen that the GOTO_RALRIVIO action opens; its content reads the
 * "go_to_ralrivio" extra.
 */
@AndroidEntryPoint
class RalriVioActivity : Hilt_RalriVioActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RalriVioContentLambda(this).invoke() }
    }
}
