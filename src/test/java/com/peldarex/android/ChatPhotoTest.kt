/*
 * Runs the deal chat's image flow under Robolectric with ApiTest's faked server. chat() builds the
 * seller's pending-shipping chat with image sending allowed, and splices extra entries in after
 * the acceptance entry. Each test opens the chat, taps the image button and answers the choice
 * dialog. It then starts the share screen from the recorded intent and hands it a picked photo
 * through receiveResult. The first test follows the upload and the return to the chat; the second
 * parcels the share screen's saved state to measure it.
 */
package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.random.Random

// A seller who must ship sends a photo in the chat: the deal's chat (pending shipping) offers the image button; for the
// seller it asks whether the photo is the proof of postage; the share screen's photo picked from the library is sent
// as the chat's share_proof_of_postage (a multipart media part), and the chat then shows it.
@RunWith(RobolectricTestRunner::class)
class ChatPhotoTest : ApiTest() {
    private val marta = """{"id":"u1","username":"marta","email":"marta@example.org"}"""
    /**
     * entries goes straight after the acceptance entry inside the array, so it must start with a
     * comma; "" leaves the acceptance as the only entry.
     */
    private fun chat(entries: String) = """{"id":"c1","my_id":"u1","my_role":"seller","item":{"id":"i1","title":"City bike",
        "price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":false,"media_id":"bike.jpg"},
        "me":{"id":"u1","username":"marta"},"other_party":{"id":"u7","username":"tom"},"deal_state":"pending_shipping","respond_to_activity_id":"a1",
        "entries":[{"id":"a2","type":"acceptance","user":{"id":"u1","username":"marta"},"offer":{"item":{"amount":"95.00","formatted_amount":"€95.00","label":"Offer"}}}$entries],
        "floating_bottom_sheet":{},"allowed_activities":{"send_message":true,"send_image":true}}"""

    @Test
    fun theSellerSendsThePhotoOfTheProofOfPostage() {
        // The chat after the upload, with a proof_of_postage entry. It serves as the upload's
        // reply and later as the reloaded chat.
        val sent = chat(""",{"id":"a3","type":"proof_of_postage","user":{"id":"u1","username":"marta"},"message":"","media":[{"id":"c1-a3.jpg"}]}""")
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(chat("")),
            "POST /items/i1/chats/c1/activity/share_proof_of_postage/" to TestApi.ok(sent))
        val main = signInByEmail(marta)
        val screen = Robolectric.buildActivity(DialogActivity::class.java, Intent(main, DialogActivity::class.java)
            .putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))).setup().get()
        val imageButton = screen.binding.dialogChatInputView.binding.thirdChild
        assertTrue(TestApi.idleUntil { imageButton.isShown })
        imageButton.performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        // For the seller, the choice dialog's first item must be the proof-of-postage text; index
        // 0 is then clicked to pick it.
        assertEquals(screen.getString(R.string.send_proof_of_postage), choice.listView.adapter.getItem(0))
        choice.listView.performItemClick(null, 0, 0)

        val share = shadowOf(screen).nextStartedActivityForResult
        val shareScreen = Robolectric.buildActivity(DialogShareImageActivity::class.java, share.intent).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // pick from the library
        val picker = shadowOf(shareScreen).nextStartedActivityForResult
        val photo = File.createTempFile("parcel", ".jpg").apply {
            // A real 40×30 JPEG, so the share screen gets a decodable image from the file URI.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(shareScreen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The share screen finishes once the upload is done. The request must carry multipart
        // parts named activity_id and media.
        assertTrue(TestApi.idleUntil { shareScreen.isFinishing })
        assertTrue(api.requests.any { it.startsWith("POST /items/i1/chats/c1/activity/share_proof_of_postage/")
            && it.contains("name=\"activity_id\"") && it.contains("name=\"media\"") })

        // back in the chat, which loads again
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(sent))
        // The chat's answer was swapped to the sent state just above, so the reload caused by this
        // result returns the proof entry.
        shadowOf(screen).receiveResult(share.intent, shadowOf(shareScreen).resultCode, shadowOf(shareScreen).resultIntent)
        // The screen's texts are the failure message, so a miss shows what the chat displayed.
        assertTrue(screen.window.decorView.texts().toString(), TestApi.idleUntil { screen.window.decorView.texts().contains("You dropped off the parcel") })
    }

    // The share screen keeps the picked photo over a rotation or a trip to the background; an ordinary multi-megabyte
    // photo must not go into its saved state, which the system carries in one binder transaction (1 MB at most).
    @Test
    fun aLargePhotoBeingSentLeavesTheSavedStateSmall() {
        api.answer("GET /items/i1/chats/c1/" to TestApi.ok(chat("")))
        val main = signInByEmail(marta)
        val screen = Robolectric.buildActivity(DialogActivity::class.java, Intent(main, DialogActivity::class.java)
            .putExtras(bundleOf("item_id" to "i1", "ag_id" to "c1"))).setup().get()
        val imageButton = screen.binding.dialogChatInputView.binding.thirdChild
        assertTrue(TestApi.idleUntil { imageButton.isShown })
        imageButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val shareController = Robolectric.buildActivity(DialogShareImageActivity::class.java,
            shadowOf(screen).nextStartedActivityForResult.intent).setup()
        val shareScreen = shareController.get()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // pick from the library
        val picker = shadowOf(shareScreen).nextStartedActivityForResult
        val random = Random(7)
        val photo = File.createTempFile("parcel", ".jpg").apply { outputStream().use {
            Bitmap.createBitmap(IntArray(2000 * 1500) { random.nextInt() }, 2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it) } }
        assertTrue(photo.length() > 2_000_000)
        shadowOf(shareScreen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The wait puts the screen in the middle of sending, with the photo held, before its state
        // is saved.
        assertTrue(TestApi.idleUntil { shareScreen.getBinding().statusText.text == shareScreen.getString(R.string.Sending_Images_Progress) })

        // pause, stop and saveInstanceState follow the order the system uses when the app goes to
        // the background.
        val state = Bundle().also { shareController.pause().stop().saveInstanceState(it) } // the user turns to another app
        // The bundle is written to a Parcel as it would be for the binder, and the parcel is
        // recycled after its size is read.
        val size = Parcel.obtain().run { writeBundle(state); dataSize().also { recycle() } }
        // The limit is under half the photo's size, so the state cannot hold the photo's bytes.
        assertTrue("$size bytes", size < 1_000_000)
    }
}
