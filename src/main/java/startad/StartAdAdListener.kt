package startad

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.peldarex.android.ads.appstartad.ShpStartAdActivity

/**
 * Without an ad there is nothing to show before the app starts, so a failed load closes the
 * start-ad screen.
 */
class StartAdAdListener(private val activity: ShpStartAdActivity) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.finish()
    }
}
